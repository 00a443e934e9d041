package com.obdevo.tv;

/**
 * Holds the integer ids of the dimension resources. Each value must equal the id recorded in the
 * packaged resource table. Resources.getDimension and getDimensionPixelSize only accept ids that
 * exist there, so a hand-edited value makes the lookup fail or return a different dimension. The
 * fields are static final int constants, so javac copies each value into every class that uses it.
 * Changing a value here without rebuilding those classes leaves them holding the old id.
 */
public final class R$dimen {
    /**
     * An Android resource id packs three parts into one int: package in the top byte, type in the
     * next byte, and entry index in the low 16 bits. For 0x7f090000 that is package 0x7f, type
     * 0x09 and entry 0. Every constant in this class shares the 0x7f09 prefix, so only the low 16
     * bits tell the entries apart, and no two fields may hold the same value.
     */
    public static final int abc_action_bar_default_height=0x7f090000;
    public static final int abc_action_bar_icon_vertical_padding=0x7f090001;
    public static final int abc_action_bar_progress_bar_size=0x7f090002;
    public static final int abc_action_bar_stacked_max_height=0x7f090003;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f090004;
    public static final int abc_action_bar_subtitle_bottom_margin=0x7f090005;
    public static final int abc_action_bar_subtitle_text_size=0x7f090006;
    public static final int abc_action_bar_subtitle_top_margin=0x7f090007;
    public static final int abc_action_bar_title_text_size=0x7f090008;
    public static final int abc_action_button_min_width=0x7f090009;
    public static final int abc_config_prefDialogWidth=0x7f09000a;
    public static final int abc_dropdownitem_icon_width=0x7f09000b;
    public static final int abc_dropdownitem_text_padding_left=0x7f09000c;
    public static final int abc_dropdownitem_text_padding_right=0x7f09000d;
    public static final int abc_panel_menu_list_width=0x7f09000e;
    public static final int abc_search_view_preferred_width=0x7f09000f;
    public static final int abc_search_view_text_min_width=0x7f090010;
    public static final int activity_horizontal_margin=0x7f090011;
    public static final int activity_vertical_margin=0x7f090012;
    /**
     * The entry indexes run in the same order as the field names. They rise by one per field, from
     * 0x0000 at the first field through 0x0017 at dialog_fixed_width_minor.
     */
    public static final int default_radius=0x7f090013;
    public static final int dialog_fixed_height_major=0x7f090014;
    public static final int dialog_fixed_height_minor=0x7f090015;
    public static final int dialog_fixed_width_major=0x7f090016;
    public static final int dialog_fixed_width_minor=0x7f090017;
    /**
     * From here on the indexes follow the names compared as strings, not as numbers. That is why
     * px1 is followed by px10, px100 and px1000 instead of px2. Inserting a new name shifts the
     * index of every name that sorts after it.
     */
    public static final int px1=0x7f09001c;
    public static final int px10=0x7f09001d;
    /**
     * Worked number: px100 is 0x7f09001e, so its entry index is 0x1e, which is 30. The next field
     * in string order, px1000, gets 0x1f, which is 31.
     */
    public static final int px100=0x7f09001e;
    public static final int px1000=0x7f09001f;
    /**
     * px1001 sorts after px1000 because the strings match up to the last character and '1' is
     * greater than '0'. Its index is 0x20, which is 32, one more than px1000.
     */
    public static final int px1001=0x7f090020;
    public static final int px1002=0x7f090021;
    public static final int px1003=0x7f090022;
    public static final int px1004=0x7f090023;
    public static final int px1005=0x7f090024;
    public static final int px1006=0x7f090025;
    public static final int px1007=0x7f090026;
    public static final int px1008=0x7f090027;
    public static final int px1009=0x7f090028;
    /**
     * px101 lands after px1009 because the strings are compared character by character and "101"
     * sorts after "1009" at the third character. Its index is 0x29, which is 41, one more than
     * px1009 at 0x28.
     */
    public static final int px101=0x7f090029;
    public static final int px1010=0x7f09002a;
    public static final int px1011=0x7f09002b;
    public static final int px1012=0x7f09002c;
    public static final int px1013=0x7f09002d;
    public static final int px1014=0x7f09002e;
    public static final int px1015=0x7f09002f;
    public static final int px1016=0x7f090030;
    public static final int px1017=0x7f090031;
    public static final int px1018=0x7f090032;
    public static final int px1019=0x7f090033;
    public static final int px102=0x7f090034;
    public static final int px1020=0x7f090035;
    public static final int px1021=0x7f090036;
    public static final int px1022=0x7f090037;
    public static final int px1023=0x7f090038;
    public static final int px1024=0x7f090039;
    public static final int px1025=0x7f09003a;
    public static final int px1026=0x7f09003b;
    public static final int px1027=0x7f09003c;
    public static final int px1028=0x7f09003d;
    public static final int px1029=0x7f09003e;
    public static final int px103=0x7f09003f;
    public static final int px1030=0x7f090040;
    public static final int px1031=0x7f090041;
    public static final int px1032=0x7f090042;
    public static final int px1033=0x7f090043;
    public static final int px1034=0x7f090044;
    public static final int px1035=0x7f090045;
    public static final int px1036=0x7f090046;
    public static final int px1037=0x7f090047;
    public static final int px1038=0x7f090048;
    public static final int px1039=0x7f090049;
    public static final int px104=0x7f09004a;
    public static final int px1040=0x7f09004b;
    public static final int px1041=0x7f09004c;
    public static final int px1042=0x7f09004d;
    public static final int px1043=0x7f09004e;
    public static final int px1044=0x7f09004f;
    public static final int px1045=0x7f090050;
    public static final int px1046=0x7f090051;
    public static final int px1047=0x7f090052;
    public static final int px1048=0x7f090053;
    public static final int px1049=0x7f090054;
    public static final int px105=0x7f090055;
    public static final int px1050=0x7f090056;
    public static final int px1051=0x7f090057;
    public static final int px1052=0x7f090058;
    public static final int px1053=0x7f090059;
    public static final int px1054=0x7f09005a;
    public static final int px1055=0x7f09005b;
    public static final int px1056=0x7f09005c;
    public static final int px1057=0x7f09005d;
    public static final int px1058=0x7f09005e;
    public static final int px1059=0x7f09005f;
    public static final int px106=0x7f090060;
    public static final int px1060=0x7f090061;
    public static final int px1061=0x7f090062;
    public static final int px1062=0x7f090063;
    public static final int px1063=0x7f090064;
    public static final int px1064=0x7f090065;
    public static final int px1065=0x7f090066;
    public static final int px1066=0x7f090067;
    public static final int px1067=0x7f090068;
    public static final int px1068=0x7f090069;
    public static final int px1069=0x7f09006a;
    public static final int px107=0x7f09006b;
    public static final int px1070=0x7f09006c;
    public static final int px1071=0x7f09006d;
    public static final int px1072=0x7f09006e;
    public static final int px1073=0x7f09006f;
    public static final int px1074=0x7f090070;
    public static final int px1075=0x7f090071;
    public static final int px1076=0x7f090072;
    public static final int px1077=0x7f090073;
    public static final int px1078=0x7f090074;
    public static final int px1079=0x7f090075;
    public static final int px108=0x7f090076;
    public static final int px1080=0x7f090077;
    public static final int px1081=0x7f090078;
    public static final int px1082=0x7f090079;
    public static final int px1083=0x7f09007a;
    public static final int px1084=0x7f09007b;
    public static final int px1085=0x7f09007c;
    public static final int px1086=0x7f09007d;
    public static final int px1087=0x7f09007e;
    public static final int px1088=0x7f09007f;
    public static final int px1089=0x7f090080;
    public static final int px109=0x7f090081;
    public static final int px1090=0x7f090082;
    public static final int px1091=0x7f090083;
    public static final int px1092=0x7f090084;
    public static final int px1093=0x7f090085;
    public static final int px1094=0x7f090086;
    public static final int px1095=0x7f090087;
    public static final int px1096=0x7f090088;
    public static final int px1097=0x7f090089;
    public static final int px1098=0x7f09008a;
    public static final int px1099=0x7f09008b;
    /**
     * px11 follows px1099 for the same reason: "11" sorts after every name beginning "10". Its
     * index is 0x8c, which is 140. The numeric value in a name therefore says nothing about where
     * its id falls.
     */
    public static final int px11=0x7f09008c;
    public static final int px110=0x7f09008d;
    /**
     * px1100 is 0x7f09008e, index 142. It comes after both px11 at 140 and px110 at 141, because a
     * string that is a prefix of another sorts first.
     */
    public static final int px1100=0x7f09008e;
    public static final int px1101=0x7f09008f;
    public static final int px1102=0x7f090090;
    public static final int px1103=0x7f090091;
    public static final int px1104=0x7f090092;
    public static final int px1105=0x7f090093;
    public static final int px1106=0x7f090094;
    public static final int px1107=0x7f090095;
    public static final int px1108=0x7f090096;
    public static final int px1109=0x7f090097;
    public static final int px111=0x7f090098;
    public static final int px1110=0x7f090099;
    public static final int px1111=0x7f09009a;
    public static final int px1112=0x7f09009b;
    public static final int px1113=0x7f09009c;
    public static final int px1114=0x7f09009d;
    public static final int px1115=0x7f09009e;
    public static final int px1116=0x7f09009f;
    public static final int px1117=0x7f0900a0;
    public static final int px1118=0x7f0900a1;
    public static final int px1119=0x7f0900a2;
    public static final int px112=0x7f0900a3;
    public static final int px1120=0x7f0900a4;
    public static final int px1121=0x7f0900a5;
    public static final int px1122=0x7f0900a6;
    public static final int px1123=0x7f0900a7;
    public static final int px1124=0x7f0900a8;
    public static final int px1125=0x7f0900a9;
    public static final int px1126=0x7f0900aa;
    public static final int px1127=0x7f0900ab;
    public static final int px1128=0x7f0900ac;
    public static final int px1129=0x7f0900ad;
    public static final int px113=0x7f0900ae;
    public static final int px1130=0x7f0900af;
    public static final int px1131=0x7f0900b0;
    public static final int px1132=0x7f0900b1;
    public static final int px1133=0x7f0900b2;
    public static final int px1134=0x7f0900b3;
    public static final int px1135=0x7f0900b4;
    public static final int px1136=0x7f0900b5;
    public static final int px1137=0x7f0900b6;
    public static final int px1138=0x7f0900b7;
    public static final int px1139=0x7f0900b8;
    public static final int px114=0x7f0900b9;
    public static final int px1140=0x7f0900ba;
    public static final int px1141=0x7f0900bb;
    public static final int px1142=0x7f0900bc;
    public static final int px1143=0x7f0900bd;
    public static final int px1144=0x7f0900be;
    public static final int px1145=0x7f0900bf;
    public static final int px1146=0x7f0900c0;
    public static final int px1147=0x7f0900c1;
    public static final int px1148=0x7f0900c2;
    public static final int px1149=0x7f0900c3;
    public static final int px115=0x7f0900c4;
    public static final int px1150=0x7f0900c5;
    public static final int px1151=0x7f0900c6;
    public static final int px1152=0x7f0900c7;
    public static final int px1153=0x7f0900c8;
    public static final int px1154=0x7f0900c9;
    public static final int px1155=0x7f0900ca;
    public static final int px1156=0x7f0900cb;
    public static final int px1157=0x7f0900cc;
    public static final int px1158=0x7f0900cd;
    public static final int px1159=0x7f0900ce;
    public static final int px116=0x7f0900cf;
    public static final int px1160=0x7f0900d0;
    public static final int px1161=0x7f0900d1;
    public static final int px1162=0x7f0900d2;
    public static final int px1163=0x7f0900d3;
    public static final int px1164=0x7f0900d4;
    public static final int px1165=0x7f0900d5;
    public static final int px1166=0x7f0900d6;
    public static final int px1167=0x7f0900d7;
    public static final int px1168=0x7f0900d8;
    public static final int px1169=0x7f0900d9;
    public static final int px117=0x7f0900da;
    public static final int px1170=0x7f0900db;
    public static final int px1171=0x7f0900dc;
    public static final int px1172=0x7f0900dd;
    public static final int px1173=0x7f0900de;
    public static final int px1174=0x7f0900df;
    public static final int px1175=0x7f0900e0;
    public static final int px1176=0x7f0900e1;
    public static final int px1177=0x7f0900e2;
    public static final int px1178=0x7f0900e3;
    public static final int px1179=0x7f0900e4;
    public static final int px118=0x7f0900e5;
    public static final int px1180=0x7f0900e6;
    public static final int px1181=0x7f0900e7;
    public static final int px1182=0x7f0900e8;
    public static final int px1183=0x7f0900e9;
    public static final int px1184=0x7f0900ea;
    public static final int px1185=0x7f0900eb;
    public static final int px1186=0x7f0900ec;
    public static final int px1187=0x7f0900ed;
    public static final int px1188=0x7f0900ee;
    public static final int px1189=0x7f0900ef;
    public static final int px119=0x7f0900f0;
    public static final int px1190=0x7f0900f1;
    public static final int px1191=0x7f0900f2;
    public static final int px1192=0x7f0900f3;
    public static final int px1193=0x7f0900f4;
    public static final int px1194=0x7f0900f5;
    public static final int px1195=0x7f0900f6;
    public static final int px1196=0x7f0900f7;
    public static final int px1197=0x7f0900f8;
    public static final int px1198=0x7f0900f9;
    public static final int px1199=0x7f0900fa;
    /**
     * px12 is 0x7f0900fb, index 251, placed after px1199 at 250. Code that tries to compute an id
     * from the number in a name, or from a neighbouring field, gets the wrong resource. Each id
     * has to be read from its own field.
     */
    public static final int px12=0x7f0900fb;
    public static final int px120=0x7f0900fc;
    public static final int px1200=0x7f0900fd;
    public static final int px1201=0x7f0900fe;
    public static final int px1202=0x7f0900ff;
    /**
     * The low 16 bits carry past 0xff here without touching the type byte: px1202 is 0x7f0900ff,
     * index 255, and px1203 is 0x7f090100, index 256. The entry index has room up to 0xffff, so
     * the type stays 0x09 across the whole class.
     */
    public static final int px1203=0x7f090100;
    public static final int px1204=0x7f090101;
    public static final int px1205=0x7f090102;
    public static final int px1206=0x7f090103;
    public static final int px1207=0x7f090104;
    public static final int px1208=0x7f090105;
    public static final int px1209=0x7f090106;
    public static final int px121=0x7f090107;
    public static final int px1210=0x7f090108;
    public static final int px1211=0x7f090109;
    public static final int px1212=0x7f09010a;
    public static final int px1213=0x7f09010b;
    public static final int px1214=0x7f09010c;
    public static final int px1215=0x7f09010d;
    public static final int px1216=0x7f09010e;
    public static final int px1217=0x7f09010f;
    public static final int px1218=0x7f090110;
    public static final int px1219=0x7f090111;
    public static final int px122=0x7f090112;
    public static final int px1220=0x7f090113;
    public static final int px1221=0x7f090114;
    public static final int px1222=0x7f090115;
    public static final int px1223=0x7f090116;
    public static final int px1224=0x7f090117;
    public static final int px1225=0x7f090118;
    public static final int px1226=0x7f090119;
    public static final int px1227=0x7f09011a;
    public static final int px1228=0x7f09011b;
    public static final int px1229=0x7f09011c;
    public static final int px123=0x7f09011d;
    public static final int px1230=0x7f09011e;
    public static final int px1231=0x7f09011f;
    public static final int px1232=0x7f090120;
    public static final int px1233=0x7f090121;
    public static final int px1234=0x7f090122;
    public static final int px1235=0x7f090123;
    public static final int px1236=0x7f090124;
    public static final int px1237=0x7f090125;
    public static final int px1238=0x7f090126;
    public static final int px1239=0x7f090127;
    public static final int px124=0x7f090128;
    public static final int px1240=0x7f090129;
    public static final int px1241=0x7f09012a;
    public static final int px1242=0x7f09012b;
    public static final int px1243=0x7f09012c;
    public static final int px1244=0x7f09012d;
    public static final int px1245=0x7f09012e;
    public static final int px1246=0x7f09012f;
    public static final int px1247=0x7f090130;
    public static final int px1248=0x7f090131;
    public static final int px1249=0x7f090132;
    public static final int px125=0x7f090133;
    public static final int px1250=0x7f090134;
    public static final int px1251=0x7f090135;
    public static final int px1252=0x7f090136;
    public static final int px1253=0x7f090137;
    public static final int px1254=0x7f090138;
    public static final int px1255=0x7f090139;
    public static final int px1256=0x7f09013a;
    public static final int px1257=0x7f09013b;
    public static final int px1258=0x7f09013c;
    public static final int px1259=0x7f09013d;
    public static final int px126=0x7f09013e;
    public static final int px1260=0x7f09013f;
    public static final int px1261=0x7f090140;
    public static final int px1262=0x7f090141;
    public static final int px1263=0x7f090142;
    public static final int px1264=0x7f090143;
    public static final int px1265=0x7f090144;
    public static final int px1266=0x7f090145;
    public static final int px1267=0x7f090146;
    public static final int px1268=0x7f090147;
    public static final int px1269=0x7f090148;
    public static final int px127=0x7f090149;
    public static final int px1270=0x7f09014a;
    public static final int px1271=0x7f09014b;
    public static final int px1272=0x7f09014c;
    public static final int px1273=0x7f09014d;
    public static final int px1274=0x7f09014e;
    public static final int px1275=0x7f09014f;
    public static final int px1276=0x7f090150;
    public static final int px1277=0x7f090151;
    public static final int px1278=0x7f090152;
    public static final int px1279=0x7f090153;
    public static final int px128=0x7f090154;
    public static final int px1280=0x7f090155;
    public static final int px1281=0x7f090156;
    public static final int px1282=0x7f090157;
    public static final int px1283=0x7f090158;
    public static final int px1284=0x7f090159;
    public static final int px1285=0x7f09015a;
    public static final int px1286=0x7f09015b;
    public static final int px1287=0x7f09015c;
    public static final int px1288=0x7f09015d;
    public static final int px1289=0x7f09015e;
    public static final int px129=0x7f09015f;
    public static final int px1290=0x7f090160;
    public static final int px1291=0x7f090161;
    public static final int px1292=0x7f090162;
    public static final int px1293=0x7f090163;
    public static final int px1294=0x7f090164;
    public static final int px1295=0x7f090165;
    public static final int px1296=0x7f090166;
    public static final int px1297=0x7f090167;
    public static final int px1298=0x7f090168;
    public static final int px1299=0x7f090169;
    public static final int px13=0x7f09016a;
    public static final int px130=0x7f09016b;
    public static final int px1300=0x7f09016c;
    public static final int px1301=0x7f09016d;
    public static final int px1302=0x7f09016e;
    public static final int px1303=0x7f09016f;
    public static final int px1304=0x7f090170;
    public static final int px1305=0x7f090171;
    public static final int px1306=0x7f090172;
    public static final int px1307=0x7f090173;
    public static final int px1308=0x7f090174;
    public static final int px1309=0x7f090175;
    public static final int px131=0x7f090176;
    public static final int px1310=0x7f090177;
    public static final int px1311=0x7f090178;
    public static final int px1312=0x7f090179;
    public static final int px1313=0x7f09017a;
    public static final int px1314=0x7f09017b;
    public static final int px1315=0x7f09017c;
    public static final int px1316=0x7f09017d;
    public static final int px1317=0x7f09017e;
    public static final int px1318=0x7f09017f;
    public static final int px1319=0x7f090180;
    public static final int px132=0x7f090181;
    public static final int px1320=0x7f090182;
    public static final int px1321=0x7f090183;
    public static final int px1322=0x7f090184;
    public static final int px1323=0x7f090185;
    public static final int px1324=0x7f090186;
    public static final int px1325=0x7f090187;
    public static final int px1326=0x7f090188;
    public static final int px1327=0x7f090189;
    public static final int px1328=0x7f09018a;
    public static final int px1329=0x7f09018b;
    public static final int px133=0x7f09018c;
    public static final int px1330=0x7f09018d;
    public static final int px1331=0x7f09018e;
    public static final int px1332=0x7f09018f;
    public static final int px1333=0x7f090190;
    public static final int px1334=0x7f090191;
    public static final int px1335=0x7f090192;
    public static final int px1336=0x7f090193;
    public static final int px1337=0x7f090194;
    public static final int px1338=0x7f090195;
    public static final int px1339=0x7f090196;
    public static final int px134=0x7f090197;
    public static final int px1340=0x7f090198;
    public static final int px1341=0x7f090199;
    public static final int px1342=0x7f09019a;
    public static final int px1343=0x7f09019b;
    public static final int px1344=0x7f09019c;
    public static final int px1345=0x7f09019d;
    public static final int px1346=0x7f09019e;
    public static final int px1347=0x7f09019f;
    public static final int px1348=0x7f0901a0;
    public static final int px1349=0x7f0901a1;
    public static final int px135=0x7f0901a2;
    public static final int px1350=0x7f0901a3;
    public static final int px1351=0x7f0901a4;
    public static final int px1352=0x7f0901a5;
    public static final int px1353=0x7f0901a6;
    public static final int px1354=0x7f0901a7;
    public static final int px1355=0x7f0901a8;
    public static final int px1356=0x7f0901a9;
    public static final int px1357=0x7f0901aa;
    public static final int px1358=0x7f0901ab;
    public static final int px1359=0x7f0901ac;
    public static final int px136=0x7f0901ad;
    public static final int px1360=0x7f0901ae;
    public static final int px1361=0x7f0901af;
    public static final int px1362=0x7f0901b0;
    public static final int px1363=0x7f0901b1;
    public static final int px1364=0x7f0901b2;
    public static final int px1365=0x7f0901b3;
    public static final int px1366=0x7f0901b4;
    public static final int px1367=0x7f0901b5;
    public static final int px1368=0x7f0901b6;
    public static final int px1369=0x7f0901b7;
    public static final int px137=0x7f0901b8;
    public static final int px1370=0x7f0901b9;
    public static final int px1371=0x7f0901ba;
    public static final int px1372=0x7f0901bb;
    public static final int px1373=0x7f0901bc;
    public static final int px1374=0x7f0901bd;
    public static final int px1375=0x7f0901be;
    public static final int px1376=0x7f0901bf;
    public static final int px1377=0x7f0901c0;
    public static final int px1378=0x7f0901c1;
    public static final int px1379=0x7f0901c2;
    public static final int px138=0x7f0901c3;
    public static final int px1380=0x7f0901c4;
    public static final int px1381=0x7f0901c5;
    public static final int px1382=0x7f0901c6;
    public static final int px1383=0x7f0901c7;
    public static final int px1384=0x7f0901c8;
    public static final int px1385=0x7f0901c9;
    public static final int px1386=0x7f0901ca;
    public static final int px1387=0x7f0901cb;
    public static final int px1388=0x7f0901cc;
    public static final int px1389=0x7f0901cd;
    public static final int px139=0x7f0901ce;
    public static final int px1390=0x7f0901cf;
    public static final int px1391=0x7f0901d0;
    public static final int px1392=0x7f0901d1;
    public static final int px1393=0x7f0901d2;
    public static final int px1394=0x7f0901d3;
    public static final int px1395=0x7f0901d4;
    public static final int px1396=0x7f0901d5;
    public static final int px1397=0x7f0901d6;
    public static final int px1398=0x7f0901d7;
    public static final int px1399=0x7f0901d8;
    public static final int px14=0x7f0901d9;
    public static final int px140=0x7f0901da;
    public static final int px1400=0x7f0901db;
    public static final int px1401=0x7f0901dc;
    public static final int px1402=0x7f0901dd;
    public static final int px1403=0x7f0901de;
    public static final int px1404=0x7f0901df;
    public static final int px1405=0x7f0901e0;
    public static final int px1406=0x7f0901e1;
    public static final int px1407=0x7f0901e2;
    public static final int px1408=0x7f0901e3;
    public static final int px1409=0x7f0901e4;
    public static final int px141=0x7f0901e5;
    public static final int px1410=0x7f0901e6;
    public static final int px1411=0x7f0901e7;
    public static final int px1412=0x7f0901e8;
    public static final int px1413=0x7f0901e9;
    public static final int px1414=0x7f0901ea;
    public static final int px1415=0x7f0901eb;
    public static final int px1416=0x7f0901ec;
    public static final int px1417=0x7f0901ed;
    public static final int px1418=0x7f0901ee;
    public static final int px1419=0x7f0901ef;
    public static final int px142=0x7f0901f0;
    public static final int px1420=0x7f0901f1;
    public static final int px1421=0x7f0901f2;
    public static final int px1422=0x7f0901f3;
    public static final int px1423=0x7f0901f4;
    public static final int px1424=0x7f0901f5;
    public static final int px1425=0x7f0901f6;
    public static final int px1426=0x7f0901f7;
    public static final int px1427=0x7f0901f8;
    public static final int px1428=0x7f0901f9;
    public static final int px1429=0x7f0901fa;
    public static final int px143=0x7f0901fb;
    public static final int px1430=0x7f0901fc;
    public static final int px1431=0x7f0901fd;
    public static final int px1432=0x7f0901fe;
    public static final int px1433=0x7f0901ff;
    /**
     * px1434 is 0x7f090200, index 512. The indexes keep rising by exactly one per field, with no
     * repeats.
     */
    public static final int px1434=0x7f090200;
    public static final int px1435=0x7f090201;
    public static final int px1436=0x7f090202;
    public static final int px1437=0x7f090203;
    public static final int px1438=0x7f090204;
    public static final int px1439=0x7f090205;
    public static final int px144=0x7f090206;
    public static final int px1440=0x7f090207;
    public static final int px1441=0x7f090208;
    public static final int px1442=0x7f090209;
    public static final int px1443=0x7f09020a;
    public static final int px1444=0x7f09020b;
    public static final int px1445=0x7f09020c;
    public static final int px1446=0x7f09020d;
    public static final int px1447=0x7f09020e;
    public static final int px1448=0x7f09020f;
    public static final int px1449=0x7f090210;
    public static final int px145=0x7f090211;
    public static final int px1450=0x7f090212;
    public static final int px1451=0x7f090213;
    public static final int px1452=0x7f090214;
    public static final int px1453=0x7f090215;
    public static final int px1454=0x7f090216;
    public static final int px1455=0x7f090217;
    public static final int px1456=0x7f090218;
    public static final int px1457=0x7f090219;
    public static final int px1458=0x7f09021a;
    public static final int px1459=0x7f09021b;
    /**
     * This is the highest id here: 0x7f09021c, index 540. Since the ids are unique and consecutive
     * within this run, the indexes from px1 at 28 through px146 at 540 give 540 − 28 + 1 = 513
     * entries.
     */
    public static final int px146=0x7f09021c;
}
