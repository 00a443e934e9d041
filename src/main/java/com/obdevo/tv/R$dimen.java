/*
 * Maps dimension names to int resource identifiers; each name is a lookup key into the app's
 * compiled resource table, not a size. Every value uses the Android packing 0xPPTTEEEE: package
 * byte 0x7f, type byte 0x09 (shared by every constant here), and a 16-bit entry index. The fields
 * have no behaviour and no shared state; callers read them as compile-time constants. A numeric
 * suffix such as the 100 in px100 is part of a name and is never the value: px100 holds
 * 0x7f09001e. Entry indices follow string order of names in some runs and numeric order in others,
 * as traced below.
 */
package com.obdevo.tv;

/**
 * Declared final with only static final int fields initialised by constant expressions, so under
 * Java's rules every use elsewhere is inlined at compile time. Editing a value here changes
 * nothing in code compiled earlier until that code is rebuilt. An ID that no longer matches the
 * packaged resource table makes a lookup land on a different dimension or fail with a not-found
 * error, so these values must stay in step with the resource table.
 */
public final class R$dimen {
    /**
     * Entry 0x0000 opens the type. The abc_ run (entries 0x00 to 0x10) is in plain string order of
     * the names: for example abc_action_bar_title_text_size at 0x08 sits before
     * abc_action_button_min_width at 0x09, because "bar" sorts before "button".
     */
    public static final int abc_action_bar_default_height=0x7f090000;
    public static final int abc_action_bar_icon_vertical_padding=0x7f090001;
    public static final int abc_action_bar_progress_bar_size=0x7f090002;
    public static final int abc_action_bar_stacked_max_height=0x7f090003;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f090004;
    /**
     * The subtitle margins and text size take consecutive entries 0x05 to 0x07 because
     * "subtitle_bottom_margin" < "subtitle_text_size" < "subtitle_top_margin" character by
     * character; at the first differing letter 'b' < 't', then "te" < "to".
     */
    public static final int abc_action_bar_subtitle_bottom_margin=0x7f090005;
    public static final int abc_action_bar_subtitle_text_size=0x7f090006;
    public static final int abc_action_bar_subtitle_top_margin=0x7f090007;
    public static final int abc_action_bar_title_text_size=0x7f090008;
    /**
     * Entry 0x09 is the last single-digit hex index; the next name gets 0x0a, not 0x10. Anyone
     * extending a run by hand must count in hexadecimal or two names end up sharing an index.
     */
    public static final int abc_action_button_min_width=0x7f090009;
    /**
     * Entry 0x0a, the first in the abc_ run whose low digit is a hex letter. The capital D in the
     * name does not affect its position: "config" is ordered against "action" and "dropdownitem"
     * by its first letter, so it lands between them.
     */
    public static final int abc_config_prefDialogWidth=0x7f09000a;
    public static final int abc_dropdownitem_icon_width=0x7f09000b;
    public static final int abc_dropdownitem_text_padding_left=0x7f09000c;
    public static final int abc_dropdownitem_text_padding_right=0x7f09000d;
    public static final int abc_panel_menu_list_width=0x7f09000e;
    /**
     * The two search_view entries 0x0f and 0x10 cross from one low hex digit to the next; the next
     * entry after 0x0f is 0x10 (decimal 16).
     */
    public static final int abc_search_view_preferred_width=0x7f09000f;
    public static final int abc_search_view_text_min_width=0x7f090010;
    /**
     * Follows the abc_ run at 0x11 because "abc" < "activity": the names agree on 'a' and then 'b'
     * (0x62) sorts before 'c' (0x63).
     */
    public static final int activity_horizontal_margin=0x7f090011;
    public static final int activity_vertical_margin=0x7f090012;
    /**
     * Entry 0x13, placed after the activity_ margins (0x11, 0x12) and before the dialog_ run,
     * since 'd' follows 'a' and "default" < "dialog" ('e' < 'i').
     */
    public static final int default_radius=0x7f090013;
    /**
     * The four dialog_fixed entries take 0x14 to 0x17 in name order: height before width, and
     * within each, major before minor. The four subtitle_ constants declared near the end of the
     * class use indices 0x18 to 0x1b, which sit between this run and px1.
     */
    public static final int dialog_fixed_height_major=0x7f090014;
    public static final int dialog_fixed_height_minor=0x7f090015;
    public static final int dialog_fixed_width_major=0x7f090016;
    public static final int dialog_fixed_width_minor=0x7f090017;
    /**
     * First px constant, entry 0x1c. From here names are ordered as strings, not as numbers: px1
     * (0x1c), px10 (0x1d), px100 (0x1e), px1000 (0x1f). So px2 would not come next; any name
     * starting "px10" sorts before it.
     */
    public static final int px1=0x7f09001c;
    public static final int px10=0x7f09001d;
    /**
     * Holds 0x7f09001e (entry 30), not the number 100. After px100 the next index goes to px1000,
     * not px101, because "px100" is a prefix of "px1000" and a prefix sorts first.
     */
    public static final int px100=0x7f09001e;
    public static final int px1000=0x7f09001f;
    /**
     * px1001 through px1009 follow px1000 one index apart (0x20 to 0x28); within one fixed-length
     * group of names, string order and numeric order agree.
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
     * px101 gets 0x29 right after px1009 at 0x28. Comparing "px1009" with "px101", the first three
     * digits match and then '0' < '1', so every px100x name precedes px101.
     */
    public static final int px101=0x7f090029;
    /**
     * px1010 follows px101 because "px101" is a prefix of "px1010". The ten names px1010 to px1019
     * (0x2a to 0x33) separate px101 from px102.
     */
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
    /**
     * px102 = 0x34 and px101 = 0x29, a step of 11: one for px101 itself plus ten for px1010 to
     * px1019. The same step of 11 repeats for each three-digit name px10N in this run.
     */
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
    /**
     * px103 at 0x3f = 0x34 + 11, confirming the step of 11 between consecutive px10N names.
     */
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
     * px11 gets 0x8c straight after px1099 at 0x8b, since "px1099" < "px11" ('0' < '1' at the
     * fourth character). px110 (0x8d) and px1100 (0x8e) follow it.
     */
    public static final int px11=0x7f09008c;
    public static final int px110=0x7f09008d;
    /**
     * px1100 sits at 0x8e, after px110 at 0x8d, because "px110" is a prefix of "px1100". Each
     * px11N then precedes its ten four-digit px11N0 to px11N9 names.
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
    /**
     * px111 = 0x98, which is 0x8d (px110) plus 11: px110 itself and px1100 to px1109.
     */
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
     * px12 = 0xfb and px11 = 0x8c, a difference of 0x6f = 111 indices: px11 itself, px110 to px119
     * (10 names) and px1100 to px1199 (100 names).
     */
    public static final int px12=0x7f0900fb;
    /**
     * px120 = 0xfc directly after px12 and before px1200 = 0xfd, the same prefix-first rule as
     * px110 and px1100.
     */
    public static final int px120=0x7f0900fc;
    public static final int px1200=0x7f0900fd;
    public static final int px1201=0x7f0900fe;
    /**
     * px1202 takes 0xff, the last index whose low 16 bits fit in two hex digits; the next name
     * moves to 0x100.
     */
    public static final int px1202=0x7f0900ff;
    /**
     * px1203 = 0x7f090100: the entry index carries into its third hex digit. The index field is 16
     * bits wide, so entries continue past 0xff without touching the type byte 0x09.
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
    /**
     * px13 = 0x16a = 0xfb + 0x6f, the same 111-index step as from px11 to px12.
     */
    public static final int px13=0x7f09016a;
    /**
     * px130 (0x16b) comes before px1300 (0x16c), again because a name that is a prefix of another
     * sorts first.
     */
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
    /**
     * px14 = 0x1d9 = 0x16a + 0x6f, once more a step of 111 between consecutive two-digit names in
     * this run.
     */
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
     * px1434 = 0x7f090200, where the entry index reaches 512 (0x200).
     */
    public static final int px1434=0x7f090200;
    public static final int px1435=0x7f090201;
    public static final int px1436=0x7f090202;
    public static final int px1437=0x7f090203;
    public static final int px1438=0x7f090204;
    public static final int px1439=0x7f090205;
    /**
     * px144 = 0x206 sits between px1439 (0x205) and px1440 (0x207), the three-digit name placed
     * before its own four-digit extensions.
     */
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
     * px146 = 0x21c closes this run of hex-declared constants in string order; the next declared
     * constant continues at a much higher entry index.
     */
    public static final int px146=0x7f09021c;

	/**
	 * px246 = 0x45a. Declarations switch to tab indentation here, with no effect on values. String
	 * order still holds: px246 < px247 < px248 < px249 < px25 < px250.
	 */
	public static final int px246=0x7f09045a;
	public static final int px247=0x7f09045b;
	public static final int px248=0x7f09045c;
	public static final int px249=0x7f09045d;
	/**
	 * px25 = 0x45e falls between px249 (0x45d) and px250 (0x45f), because "px249" < "px25" ('4' <
	 * '5') and "px25" is a prefix of "px250".
	 */
	public static final int px25=0x7f09045e;
	public static final int px250=0x7f09045f;
	public static final int px251=0x7f090460;
	public static final int px252=0x7f090461;
	public static final int px253=0x7f090462;
	public static final int px254=0x7f090463;
	public static final int px255=0x7f090464;
	public static final int px256=0x7f090465;
	public static final int px257=0x7f090466;
	public static final int px258=0x7f090467;
	public static final int px259=0x7f090468;
	/**
	 * px26 = 0x469, one past px259 at 0x468 and one before px260 at 0x46a.
	 */
	public static final int px26=0x7f090469;
	public static final int px260=0x7f09046a;
	public static final int px261=0x7f09046b;
	public static final int px262=0x7f09046c;
	public static final int px263=0x7f09046d;
	public static final int px264=0x7f09046e;
	public static final int px265=0x7f09046f;
	public static final int px266=0x7f090470;
	public static final int px267=0x7f090471;
	public static final int px268=0x7f090472;
	public static final int px269=0x7f090473;
	/**
	 * px27 = 0x474 = 0x469 + 11, the same step seen between px101 and px102: px26 and px260 to
	 * px269.
	 */
	public static final int px27=0x7f090474;
	public static final int px270=0x7f090475;
	public static final int px271=0x7f090476;
	public static final int px272=0x7f090477;
	public static final int px273=0x7f090478;
	public static final int px274=0x7f090479;
	public static final int px275=0x7f09047a;
	public static final int px276=0x7f09047b;
	public static final int px277=0x7f09047c;
	public static final int px278=0x7f09047d;
	public static final int px279=0x7f09047e;
	/**
	 * px28 = 0x47f = 0x474 + 11.
	 */
	public static final int px28=0x7f09047f;
	public static final int px280=0x7f090480;
	public static final int px281=0x7f090481;
	public static final int px282=0x7f090482;
	public static final int px283=0x7f090483;
	public static final int px284=0x7f090484;
	public static final int px285=0x7f090485;
	public static final int px286=0x7f090486;
	public static final int px287=0x7f090487;
	public static final int px288=0x7f090488;
	public static final int px289=0x7f090489;
	/**
	 * px29 = 0x48a = 0x47f + 11, with px290 following at 0x48b.
	 */
	public static final int px29=0x7f09048a;
	public static final int px290=0x7f09048b;
	public static final int px291=0x7f09048c;
	public static final int px292=0x7f09048d;
	public static final int px293=0x7f09048e;
	/**
	 * px294 = 0x48f closes the string-ordered run that started at px246.
	 */
	public static final int px294=0x7f09048f;
	/**
	 * From here the names run in numeric order on consecutive indices: px2450 = 0x9b1, px2451 =
	 * 0x9b2, and so on. This run does not follow string order: "px2450" sorts before "px246", yet
	 * px2450 holds 0x9b1, far above px246's 0x45a. Spaces around '=' make no difference to the
	 * values.
	 */
	public static final int px2450 = 0x7f0909b1;
	public static final int px2451 = 0x7f0909b2;
	public static final int px2452 = 0x7f0909b3;
	public static final int px2453 = 0x7f0909b4;
	public static final int px2454 = 0x7f0909b5;
	public static final int px2455 = 0x7f0909b6;
	public static final int px2456 = 0x7f0909b7;
	public static final int px2457 = 0x7f0909b8;
	public static final int px2458 = 0x7f0909b9;
	public static final int px2459 = 0x7f0909ba;
	/**
	 * px2460 = 0x9bb = 0x9b1 + 10, i.e. the index for pxN in this run is 0x9b1 + (N - 2450).
	 */
	public static final int px2460 = 0x7f0909bb;
	public static final int px2461 = 0x7f0909bc;
	public static final int px2462 = 0x7f0909bd;
	public static final int px2463 = 0x7f0909be;
	public static final int px2464 = 0x7f0909bf;
	public static final int px2465 = 0x7f0909c0;
	public static final int px2466 = 0x7f0909c1;
	public static final int px2467 = 0x7f0909c2;
	public static final int px2468 = 0x7f0909c3;
	public static final int px2469 = 0x7f0909c4;
	public static final int px2470 = 0x7f0909c5;
	public static final int px2471 = 0x7f0909c6;
	public static final int px2472 = 0x7f0909c7;
	public static final int px2473 = 0x7f0909c8;
	public static final int px2474 = 0x7f0909c9;
	public static final int px2475 = 0x7f0909ca;
	public static final int px2476 = 0x7f0909cb;
	public static final int px2477 = 0x7f0909cc;
	public static final int px2478 = 0x7f0909cd;
	public static final int px2479 = 0x7f0909ce;
	public static final int px2480 = 0x7f0909cf;
	public static final int px2481 = 0x7f0909d0;
	public static final int px2482 = 0x7f0909d1;
	public static final int px2483 = 0x7f0909d2;
	public static final int px2484 = 0x7f0909d3;
	public static final int px2485 = 0x7f0909d4;
	public static final int px2486 = 0x7f0909d5;
	public static final int px2487 = 0x7f0909d6;
	public static final int px2488 = 0x7f0909d7;
	public static final int px2489 = 0x7f0909d8;
	public static final int px2490 = 0x7f0909d9;
	public static final int px2491 = 0x7f0909da;
	public static final int px2492 = 0x7f0909db;
	public static final int px2493 = 0x7f0909dc;
	public static final int px2494 = 0x7f0909dd;
	public static final int px2495 = 0x7f0909de;
	public static final int px2496 = 0x7f0909df;
	public static final int px2497 = 0x7f0909e0;
	public static final int px2498 = 0x7f0909e1;
	public static final int px2499 = 0x7f0909e2;
	/**
	 * px2500 = 0x9e3 = 0x9b1 + 50, matching the formula; there is no px250-style interleaving here
	 * because every name in this run has four digits.
	 */
	public static final int px2500 = 0x7f0909e3;
	public static final int px2501 = 0x7f0909e4;
	public static final int px2502 = 0x7f0909e5;
	public static final int px2503 = 0x7f0909e6;
	public static final int px2504 = 0x7f0909e7;
	public static final int px2505 = 0x7f0909e8;
	public static final int px2506 = 0x7f0909e9;
	public static final int px2507 = 0x7f0909ea;
	public static final int px2508 = 0x7f0909eb;
	public static final int px2509 = 0x7f0909ec;
	public static final int px2510 = 0x7f0909ed;
	public static final int px2511 = 0x7f0909ee;
	public static final int px2512 = 0x7f0909ef;
	public static final int px2513 = 0x7f0909f0;
	public static final int px2514 = 0x7f0909f1;
	public static final int px2515 = 0x7f0909f2;
	public static final int px2516 = 0x7f0909f3;
	public static final int px2517 = 0x7f0909f4;
	public static final int px2518 = 0x7f0909f5;
	public static final int px2519 = 0x7f0909f6;
	public static final int px2520 = 0x7f0909f7;
	public static final int px2521 = 0x7f0909f8;
	public static final int px2522 = 0x7f0909f9;
	public static final int px2523 = 0x7f0909fa;
	public static final int px2524 = 0x7f0909fb;
	public static final int px2525 = 0x7f0909fc;
	public static final int px2526 = 0x7f0909fd;
	public static final int px2527 = 0x7f0909fe;
	public static final int px2528 = 0x7f0909ff;
	/**
	 * px2529 = 0x7f090a00: the entry index crosses from 0x9ff (px2528) to 0xa00. Only the low 16
	 * bits change; the 0x7f09 prefix stays.
	 */
	public static final int px2529 = 0x7f090a00;
	public static final int px2530 = 0x7f090a01;
	public static final int px2531 = 0x7f090a02;
	public static final int px2532 = 0x7f090a03;
	public static final int px2533 = 0x7f090a04;
	public static final int px2534 = 0x7f090a05;
	public static final int px2535 = 0x7f090a06;
	public static final int px2536 = 0x7f090a07;
	public static final int px2537 = 0x7f090a08;
	public static final int px2538 = 0x7f090a09;
	public static final int px2539 = 0x7f090a0a;
	public static final int px2540 = 0x7f090a0b;
	public static final int px2541 = 0x7f090a0c;
	public static final int px2542 = 0x7f090a0d;
	public static final int px2543 = 0x7f090a0e;
	public static final int px2544 = 0x7f090a0f;
	public static final int px2545 = 0x7f090a10;
	public static final int px2546 = 0x7f090a11;
	public static final int px2547 = 0x7f090a12;
	public static final int px2548 = 0x7f090a13;
	public static final int px2549 = 0x7f090a14;
	public static final int px2550 = 0x7f090a15;
	public static final int px2551 = 0x7f090a16;
	public static final int px2552 = 0x7f090a17;
	public static final int px2553 = 0x7f090a18;
	public static final int px2554 = 0x7f090a19;
	public static final int px2555 = 0x7f090a1a;
	public static final int px2556 = 0x7f090a1b;
	public static final int px2557 = 0x7f090a1c;
	public static final int px2558 = 0x7f090a1d;
	public static final int px2559 = 0x7f090a1e;
	public static final int px2560 = 0x7f090a1f;
	public static final int px2561 = 0x7f090a20;
	public static final int px2562 = 0x7f090a21;
	public static final int px2563 = 0x7f090a22;
	public static final int px2564 = 0x7f090a23;
	public static final int px2565 = 0x7f090a24;
	public static final int px2566 = 0x7f090a25;
	public static final int px2567 = 0x7f090a26;
	public static final int px2568 = 0x7f090a27;
	public static final int px2569 = 0x7f090a28;
	public static final int px2570 = 0x7f090a29;
	public static final int px2571 = 0x7f090a2a;
	public static final int px2572 = 0x7f090a2b;
	public static final int px2573 = 0x7f090a2c;
	public static final int px2574 = 0x7f090a2d;
	public static final int px2575 = 0x7f090a2e;
	public static final int px2576 = 0x7f090a2f;
	public static final int px2577 = 0x7f090a30;
	public static final int px2578 = 0x7f090a31;
	public static final int px2579 = 0x7f090a32;
	public static final int px2580 = 0x7f090a33;
	public static final int px2581 = 0x7f090a34;
	public static final int px2582 = 0x7f090a35;
	public static final int px2583 = 0x7f090a36;
	public static final int px2584 = 0x7f090a37;
	public static final int px2585 = 0x7f090a38;
	public static final int px2586 = 0x7f090a39;
	public static final int px2587 = 0x7f090a3a;
	public static final int px2588 = 0x7f090a3b;
	public static final int px2589 = 0x7f090a3c;
	public static final int px2590 = 0x7f090a3d;
	public static final int px2591 = 0x7f090a3e;
	public static final int px2592 = 0x7f090a3f;
	public static final int px2593 = 0x7f090a40;
	public static final int px2594 = 0x7f090a41;
	public static final int px2595 = 0x7f090a42;
	public static final int px2596 = 0x7f090a43;
	public static final int px2597 = 0x7f090a44;
	public static final int px2598 = 0x7f090a45;
	public static final int px2599 = 0x7f090a46;
	/**
	 * px2600 = 0xa47 = 0x9b1 + 150, directly after px2599 at 0xa46.
	 */
	public static final int px2600 = 0x7f090a47;
	public static final int px2601 = 0x7f090a48;
	public static final int px2602 = 0x7f090a49;
	public static final int px2603 = 0x7f090a4a;
	public static final int px2604 = 0x7f090a4b;
	public static final int px2605 = 0x7f090a4c;
	public static final int px2606 = 0x7f090a4d;
	public static final int px2607 = 0x7f090a4e;
	public static final int px2608 = 0x7f090a4f;
	public static final int px2609 = 0x7f090a50;
	public static final int px2610 = 0x7f090a51;
	public static final int px2611 = 0x7f090a52;
	public static final int px2612 = 0x7f090a53;
	public static final int px2613 = 0x7f090a54;
	public static final int px2614 = 0x7f090a55;
	public static final int px2615 = 0x7f090a56;
	public static final int px2616 = 0x7f090a57;
	public static final int px2617 = 0x7f090a58;
	public static final int px2618 = 0x7f090a59;
	public static final int px2619 = 0x7f090a5a;
	public static final int px2620 = 0x7f090a5b;
	public static final int px2621 = 0x7f090a5c;
	public static final int px2622 = 0x7f090a5d;
	public static final int px2623 = 0x7f090a5e;
	public static final int px2624 = 0x7f090a5f;
	public static final int px2625 = 0x7f090a60;
	public static final int px2626 = 0x7f090a61;
	public static final int px2627 = 0x7f090a62;
	public static final int px2628 = 0x7f090a63;
	public static final int px2629 = 0x7f090a64;
	public static final int px2630 = 0x7f090a65;
	public static final int px2631 = 0x7f090a66;
	public static final int px2632 = 0x7f090a67;
	public static final int px2633 = 0x7f090a68;
	public static final int px2634 = 0x7f090a69;
	public static final int px2635 = 0x7f090a6a;
	public static final int px2636 = 0x7f090a6b;
	public static final int px2637 = 0x7f090a6c;
	public static final int px2638 = 0x7f090a6d;
	public static final int px2639 = 0x7f090a6e;
	public static final int px2640 = 0x7f090a6f;
	public static final int px2641 = 0x7f090a70;
	public static final int px2642 = 0x7f090a71;
	public static final int px2643 = 0x7f090a72;
	public static final int px2644 = 0x7f090a73;
	public static final int px2645 = 0x7f090a74;
	public static final int px2646 = 0x7f090a75;
	public static final int px2647 = 0x7f090a76;
	public static final int px2648 = 0x7f090a77;
	public static final int px2649 = 0x7f090a78;
	public static final int px2650 = 0x7f090a79;
	public static final int px2651 = 0x7f090a7a;
	public static final int px2652 = 0x7f090a7b;
	public static final int px2653 = 0x7f090a7c;
	public static final int px2654 = 0x7f090a7d;
	public static final int px2655 = 0x7f090a7e;
	public static final int px2656 = 0x7f090a7f;
	public static final int px2657 = 0x7f090a80;
	public static final int px2658 = 0x7f090a81;
	public static final int px2659 = 0x7f090a82;
	public static final int px2660 = 0x7f090a83;
	public static final int px2661 = 0x7f090a84;
	public static final int px2662 = 0x7f090a85;
	public static final int px2663 = 0x7f090a86;
	public static final int px2664 = 0x7f090a87;
	public static final int px2665 = 0x7f090a88;
	public static final int px2666 = 0x7f090a89;
	public static final int px2667 = 0x7f090a8a;
	public static final int px2668 = 0x7f090a8b;
	public static final int px2669 = 0x7f090a8c;
	public static final int px2670 = 0x7f090a8d;
	public static final int px2671 = 0x7f090a8e;
	public static final int px2672 = 0x7f090a8f;
	public static final int px2673 = 0x7f090a90;
	public static final int px2674 = 0x7f090a91;
	public static final int px2675 = 0x7f090a92;
	public static final int px2676 = 0x7f090a93;
	public static final int px2677 = 0x7f090a94;
	public static final int px2678 = 0x7f090a95;
	public static final int px2679 = 0x7f090a96;
	public static final int px2680 = 0x7f090a97;
	public static final int px2681 = 0x7f090a98;
	public static final int px2682 = 0x7f090a99;
	public static final int px2683 = 0x7f090a9a;
	public static final int px2684 = 0x7f090a9b;
	public static final int px2685 = 0x7f090a9c;
	public static final int px2686 = 0x7f090a9d;
	public static final int px2687 = 0x7f090a9e;
	public static final int px2688 = 0x7f090a9f;
	public static final int px2689 = 0x7f090aa0;
	public static final int px2690 = 0x7f090aa1;
	public static final int px2691 = 0x7f090aa2;
	public static final int px2692 = 0x7f090aa3;
	public static final int px2693 = 0x7f090aa4;
	public static final int px2694 = 0x7f090aa5;
	public static final int px2695 = 0x7f090aa6;
	public static final int px2696 = 0x7f090aa7;
	public static final int px2697 = 0x7f090aa8;
	public static final int px2698 = 0x7f090aa9;
	public static final int px2699 = 0x7f090aaa;
	/**
	 * px2700 = 0xaab = 0x9b1 + 250 (0xfa).
	 */
	public static final int px2700 = 0x7f090aab;
	public static final int px2701 = 0x7f090aac;
	public static final int px2702 = 0x7f090aad;
	public static final int px2703 = 0x7f090aae;
	public static final int px2704 = 0x7f090aaf;
	public static final int px2705 = 0x7f090ab0;
	public static final int px2706 = 0x7f090ab1;
	public static final int px2707 = 0x7f090ab2;
	public static final int px2708 = 0x7f090ab3;
	public static final int px2709 = 0x7f090ab4;
	public static final int px2710 = 0x7f090ab5;
	public static final int px2711 = 0x7f090ab6;
	public static final int px2712 = 0x7f090ab7;
	public static final int px2713 = 0x7f090ab8;
	public static final int px2714 = 0x7f090ab9;
	public static final int px2715 = 0x7f090aba;
	public static final int px2716 = 0x7f090abb;
	public static final int px2717 = 0x7f090abc;
	public static final int px2718 = 0x7f090abd;
	public static final int px2719 = 0x7f090abe;
	public static final int px2720 = 0x7f090abf;
	public static final int px2721 = 0x7f090ac0;
	public static final int px2722 = 0x7f090ac1;
	public static final int px2723 = 0x7f090ac2;
	public static final int px2724 = 0x7f090ac3;
	public static final int px2725 = 0x7f090ac4;
	public static final int px2726 = 0x7f090ac5;
	public static final int px2727 = 0x7f090ac6;
	public static final int px2728 = 0x7f090ac7;
	public static final int px2729 = 0x7f090ac8;
	public static final int px2730 = 0x7f090ac9;
	public static final int px2731 = 0x7f090aca;
	public static final int px2732 = 0x7f090acb;
	public static final int px2733 = 0x7f090acc;
	public static final int px2734 = 0x7f090acd;
	public static final int px2735 = 0x7f090ace;
	public static final int px2736 = 0x7f090acf;
	public static final int px2737 = 0x7f090ad0;
	public static final int px2738 = 0x7f090ad1;
	public static final int px2739 = 0x7f090ad2;
	public static final int px2740 = 0x7f090ad3;
	public static final int px2741 = 0x7f090ad4;
	public static final int px2742 = 0x7f090ad5;
	public static final int px2743 = 0x7f090ad6;
	public static final int px2744 = 0x7f090ad7;
	public static final int px2745 = 0x7f090ad8;
	public static final int px2746 = 0x7f090ad9;
	public static final int px2747 = 0x7f090ada;
	public static final int px2748 = 0x7f090adb;
	public static final int px2749 = 0x7f090adc;
	public static final int px2750 = 0x7f090add;
	public static final int px2751 = 0x7f090ade;
	public static final int px2752 = 0x7f090adf;
	public static final int px2753 = 0x7f090ae0;
	public static final int px2754 = 0x7f090ae1;
	public static final int px2755 = 0x7f090ae2;
	public static final int px2756 = 0x7f090ae3;
	public static final int px2757 = 0x7f090ae4;
	public static final int px2758 = 0x7f090ae5;
	public static final int px2759 = 0x7f090ae6;
	public static final int px2760 = 0x7f090ae7;
	public static final int px2761 = 0x7f090ae8;
	public static final int px2762 = 0x7f090ae9;
	public static final int px2763 = 0x7f090aea;
	public static final int px2764 = 0x7f090aeb;
	public static final int px2765 = 0x7f090aec;
	public static final int px2766 = 0x7f090aed;
	public static final int px2767 = 0x7f090aee;
	public static final int px2768 = 0x7f090aef;
	public static final int px2769 = 0x7f090af0;
	public static final int px2770 = 0x7f090af1;
	public static final int px2771 = 0x7f090af2;
	public static final int px2772 = 0x7f090af3;
	public static final int px2773 = 0x7f090af4;
	public static final int px2774 = 0x7f090af5;
	public static final int px2775 = 0x7f090af6;
	public static final int px2776 = 0x7f090af7;
	public static final int px2777 = 0x7f090af8;
	public static final int px2778 = 0x7f090af9;
	public static final int px2779 = 0x7f090afa;
	public static final int px2780 = 0x7f090afb;
	public static final int px2781 = 0x7f090afc;
	public static final int px2782 = 0x7f090afd;
	public static final int px2783 = 0x7f090afe;
	public static final int px2784 = 0x7f090aff;
	/**
	 * px2785 = 0x7f090b00, where the entry index crosses 0xaff to 0xb00.
	 */
	public static final int px2785 = 0x7f090b00;
	public static final int px2786 = 0x7f090b01;
	public static final int px2787 = 0x7f090b02;
	public static final int px2788 = 0x7f090b03;
	public static final int px2789 = 0x7f090b04;
	public static final int px2790 = 0x7f090b05;
	public static final int px2791 = 0x7f090b06;
	public static final int px2792 = 0x7f090b07;
	public static final int px2793 = 0x7f090b08;
	public static final int px2794 = 0x7f090b09;
	public static final int px2795 = 0x7f090b0a;
	public static final int px2796 = 0x7f090b0b;
	public static final int px2797 = 0x7f090b0c;
	public static final int px2798 = 0x7f090b0d;
	public static final int px2799 = 0x7f090b0e;
	/**
	 * px2800 = 0xb0f = 0x9b1 + 350 (0x15e).
	 */
	public static final int px2800 = 0x7f090b0f;
	public static final int px2801 = 0x7f090b10;
	public static final int px2802 = 0x7f090b11;
	public static final int px2803 = 0x7f090b12;
	public static final int px2804 = 0x7f090b13;
	public static final int px2805 = 0x7f090b14;
	public static final int px2806 = 0x7f090b15;
	public static final int px2807 = 0x7f090b16;
	public static final int px2808 = 0x7f090b17;
	public static final int px2809 = 0x7f090b18;
	public static final int px2810 = 0x7f090b19;
	public static final int px2811 = 0x7f090b1a;
	public static final int px2812 = 0x7f090b1b;
	public static final int px2813 = 0x7f090b1c;
	public static final int px2814 = 0x7f090b1d;
	public static final int px2815 = 0x7f090b1e;
	public static final int px2816 = 0x7f090b1f;
	public static final int px2817 = 0x7f090b20;
	public static final int px2818 = 0x7f090b21;
	public static final int px2819 = 0x7f090b22;
	public static final int px2820 = 0x7f090b23;
	public static final int px2821 = 0x7f090b24;
	public static final int px2822 = 0x7f090b25;
	public static final int px2823 = 0x7f090b26;
	public static final int px2824 = 0x7f090b27;
	public static final int px2825 = 0x7f090b28;
	public static final int px2826 = 0x7f090b29;
	public static final int px2827 = 0x7f090b2a;
	public static final int px2828 = 0x7f090b2b;
	public static final int px2829 = 0x7f090b2c;
	public static final int px2830 = 0x7f090b2d;
	public static final int px2831 = 0x7f090b2e;
	public static final int px2832 = 0x7f090b2f;
	public static final int px2833 = 0x7f090b30;
	public static final int px2834 = 0x7f090b31;
	public static final int px2835 = 0x7f090b32;
	public static final int px2836 = 0x7f090b33;
	public static final int px2837 = 0x7f090b34;
	public static final int px2838 = 0x7f090b35;
	public static final int px2839 = 0x7f090b36;
	public static final int px2840 = 0x7f090b37;
	public static final int px2841 = 0x7f090b38;
	public static final int px2842 = 0x7f090b39;
	public static final int px2843 = 0x7f090b3a;
	public static final int px2844 = 0x7f090b3b;
	public static final int px2845 = 0x7f090b3c;
	public static final int px2846 = 0x7f090b3d;
	public static final int px2847 = 0x7f090b3e;
	public static final int px2848 = 0x7f090b3f;
	public static final int px2849 = 0x7f090b40;
	public static final int px2850 = 0x7f090b41;
	public static final int px2851 = 0x7f090b42;
	public static final int px2852 = 0x7f090b43;
	public static final int px2853 = 0x7f090b44;
	public static final int px2854 = 0x7f090b45;
	public static final int px2855 = 0x7f090b46;
	public static final int px2856 = 0x7f090b47;
	public static final int px2857 = 0x7f090b48;
	public static final int px2858 = 0x7f090b49;
	public static final int px2859 = 0x7f090b4a;
	public static final int px2860 = 0x7f090b4b;
	public static final int px2861 = 0x7f090b4c;
	public static final int px2862 = 0x7f090b4d;
	public static final int px2863 = 0x7f090b4e;
	public static final int px2864 = 0x7f090b4f;
	public static final int px2865 = 0x7f090b50;
	public static final int px2866 = 0x7f090b51;
	public static final int px2867 = 0x7f090b52;
	public static final int px2868 = 0x7f090b53;
	public static final int px2869 = 0x7f090b54;
	public static final int px2870 = 0x7f090b55;
	public static final int px2871 = 0x7f090b56;
	public static final int px2872 = 0x7f090b57;
	public static final int px2873 = 0x7f090b58;
	public static final int px2874 = 0x7f090b59;
	public static final int px2875 = 0x7f090b5a;
	public static final int px2876 = 0x7f090b5b;
	public static final int px2877 = 0x7f090b5c;
	public static final int px2878 = 0x7f090b5d;
	public static final int px2879 = 0x7f090b5e;
	public static final int px2880 = 0x7f090b5f;
	public static final int px2881 = 0x7f090b60;
	public static final int px2882 = 0x7f090b61;
	public static final int px2883 = 0x7f090b62;
	public static final int px2884 = 0x7f090b63;
	public static final int px2885 = 0x7f090b64;
	public static final int px2886 = 0x7f090b65;
	public static final int px2887 = 0x7f090b66;
	public static final int px2888 = 0x7f090b67;
	public static final int px2889 = 0x7f090b68;
	public static final int px2890 = 0x7f090b69;
	public static final int px2891 = 0x7f090b6a;
	public static final int px2892 = 0x7f090b6b;
	public static final int px2893 = 0x7f090b6c;
	public static final int px2894 = 0x7f090b6d;
	public static final int px2895 = 0x7f090b6e;
	public static final int px2896 = 0x7f090b6f;
	public static final int px2897 = 0x7f090b70;
	public static final int px2898 = 0x7f090b71;
	public static final int px2899 = 0x7f090b72;
	/**
	 * px2900 = 0xb73 = 0x9b1 + 450 (0x1c2).
	 */
	public static final int px2900 = 0x7f090b73;
	public static final int px2901 = 0x7f090b74;
	public static final int px2902 = 0x7f090b75;
	public static final int px2903 = 0x7f090b76;
	public static final int px2904 = 0x7f090b77;
	public static final int px2905 = 0x7f090b78;
	public static final int px2906 = 0x7f090b79;
	public static final int px2907 = 0x7f090b7a;
	public static final int px2908 = 0x7f090b7b;
	public static final int px2909 = 0x7f090b7c;
	public static final int px2910 = 0x7f090b7d;
	public static final int px2911 = 0x7f090b7e;
	public static final int px2912 = 0x7f090b7f;
	public static final int px2913 = 0x7f090b80;
	public static final int px2914 = 0x7f090b81;
	public static final int px2915 = 0x7f090b82;
	public static final int px2916 = 0x7f090b83;
	public static final int px2917 = 0x7f090b84;
	public static final int px2918 = 0x7f090b85;
	public static final int px2919 = 0x7f090b86;
	public static final int px2920 = 0x7f090b87;
	public static final int px2921 = 0x7f090b88;
	public static final int px2922 = 0x7f090b89;
	public static final int px2923 = 0x7f090b8a;
	public static final int px2924 = 0x7f090b8b;
	public static final int px2925 = 0x7f090b8c;
	public static final int px2926 = 0x7f090b8d;
	public static final int px2927 = 0x7f090b8e;
	public static final int px2928 = 0x7f090b8f;
	public static final int px2929 = 0x7f090b90;
	public static final int px2930 = 0x7f090b91;
	public static final int px2931 = 0x7f090b92;
	public static final int px2932 = 0x7f090b93;
	public static final int px2933 = 0x7f090b94;
	public static final int px2934 = 0x7f090b95;
	public static final int px2935 = 0x7f090b96;
	public static final int px2936 = 0x7f090b97;
	public static final int px2937 = 0x7f090b98;
	public static final int px2938 = 0x7f090b99;
	public static final int px2939 = 0x7f090b9a;
	public static final int px2940 = 0x7f090b9b;
	public static final int px2941 = 0x7f090b9c;
	public static final int px2942 = 0x7f090b9d;
	public static final int px2943 = 0x7f090b9e;
	public static final int px2944 = 0x7f090b9f;
	/**
	 * px2945 = 0xba0 ends the numeric run: 0xba0 - 0x9b1 = 495 = 2945 - 2450, so the 496 names
	 * from px2450 to px2945 use 496 consecutive indices with no gaps.
	 */
	public static final int px2945 = 0x7f090ba0;

	
	/**
	 * Written in decimal, but the same int as hex 0x7f0907a1: 2131298209 - 2131296256 (0x7f090000)
	 * = 1953 = 0x7a1. Java treats decimal and hex literals alike, and the value fits in an int
	 * (below 2147483647), so it stays positive.
	 */
	public static final int screen_width = 2131298209;

	/**
	 * 2131298208 = 0x7f0907a0, one below screen_width, because "screen_height" < "screen_width"
	 * ('h' < 'w'). Both follow px_500 at 0x79f.
	 */
	public static final int screen_height = 2131298208;
	
	/**
	 * px5 = 2131297651 = 0x7f090573, decimal for an index in the hex px run below: it sits between
	 * px499 (0x572) and px50 (0x574), which is why px500 starts at 0x575.
	 */
	public static final int px5 = 2131297651;
	/**
	 * px6 = 0x7f0905e2 (2131297762 - 2131296256 = 1506), between px599 (0x5e1) and px60 (0x5e3);
	 * px600 follows at 0x5e4.
	 */
	public static final int px6 = 2131297762;
	/**
	 * px7 = 0x7f090651 (1617), after px699 (0x650) and before px70 (0x652) and px700 (0x653).
	 */
	public static final int px7 = 2131297873;
	/**
	 * px8 = 0x7f0906c0 (1728), after px799 (0x6bf), before px80 (0x6c1) and px800 (0x6c2).
	 */
	public static final int px8 = 2131297984;
	/**
	 * px9 = 0x7f09072f (1839), after px899 (0x72e), before px90 (0x730) and px900 (0x731).
	 */
	public static final int px9 = 2131298095;
	/**
	 * px_23 = 0x7f09079e (1950), one past px999 (0x79d). '_' is 0x5f in ASCII and every digit is
	 * 0x30 to 0x39, so each px_ name sorts after every pxN name. The underscore name is kept as it
	 * stands.
	 */
	public static final int px_23 = 2131298206;
	/**
	 * px_500 = 0x79f follows px_23 because '2' < '5' at the first differing character; in string
	 * order "px_23" precedes "px_500".
	 */
	public static final int px_500 = 2131298207;
	

	/**
	 * px72 = 2131297896 = 0x7f090668, the index between px719 (0x667) and px720 (0x669) that the
	 * hex run below steps over.
	 */
	public static final int px72 = 2131297896;
	/**
	 * px73 = 0x673 = 0x668 + 11: px72 and px720 to px729 lie between px72 and px73.
	 */
	public static final int px73 = 2131297907;
	public static final int px74 = 2131297918;
	public static final int px75 = 2131297929;
	public static final int px76 = 2131297940;
	public static final int px77 = 2131297951;
	public static final int px78 = 2131297962;
	public static final int px79 = 2131297973;
	/**
	 * px80 = 0x6c1, but px79 = 0x6b5, a step of 12 rather than 11: px79, px790 to px799 and the
	 * single-digit name px8 (0x6c0) all sort before "px80".
	 */
	public static final int px80 = 2131297985;
	/**
	 * px81 = 0x6cc = 0x6c1 + 11; px800 to px809 occupy 0x6c2 to 0x6cb.
	 */
	public static final int px81 = 2131297996;
	public static final int px82 = 2131298007;
	public static final int px83 = 2131298018;
	public static final int px84 = 2131298029;
	public static final int px85 = 2131298040;
	public static final int px86 = 2131298051;
	public static final int px87 = 2131298062;
	public static final int px88 = 2131298073;
	public static final int px89 = 2131298084;
	/**
	 * px90 = 0x7f090730 (1840), one after px9 (0x72f); px89 at 0x724 is 12 below, for the same
	 * reason as px79 to px80.
	 */
	public static final int px90 = 2131298096;
	public static final int px91 = 2131298107;
	public static final int px92 = 2131298118;
	public static final int px93 = 2131298129;
	public static final int px94 = 2131298140;
	public static final int px95 = 2131298151;
	public static final int px96 = 2131298162;
	public static final int px97 = 2131298173;
	public static final int px98 = 2131298184;
	/**
	 * px99 = 2131298195 = 0x7f090793 (1939), between px989 (0x792) and px990 (0x794).
	 */
	public static final int px99 = 2131298195;
	/**
	 * px49 = 2131297640 = 0x7f090568 (1384), the index that px489 (0x567) and px490 (0x569) leave
	 * between them.
	 */
	public static final int px49 = 2131297640;
	/**
	 * px50 = 0x574: px50 - px49 = 12, covering px49, px490 to px499 and px5 (0x573).
	 */
	public static final int px50 = 2131297652;
	/**
	 * px51 = 2131297663 = 0x57f, between px509 (0x57e) and px510 (0x580); px51 - px50 = 11.
	 */
	public static final int px51 = 2131297663;
	public static final int px52 = 2131297674;
	public static final int px53 = 2131297685;
	public static final int px54 = 2131297696;
	public static final int px55 = 2131297707;
	public static final int px56 = 2131297718;
	public static final int px57 = 2131297729;
	public static final int px58 = 2131297740;
	public static final int px59 = 2131297751;
	/**
	 * px60 = 2131297763 = 0x5e3, twelve above px59 (0x5d7), since px6 (0x5e2) also falls between
	 * them.
	 */
	public static final int px60 = 2131297763;
	public static final int px61 = 2131297774;
	public static final int px62 = 2131297785;
	public static final int px63 = 2131297796;
	public static final int px64 = 2131297807;
	public static final int px65 = 2131297818;
	public static final int px66 = 2131297829;
	public static final int px67 = 2131297840;
	public static final int px68 = 2131297851;
	public static final int px69 = 2131297862;
	/**
	 * px70 = 2131297874 = 0x652: after px7 (0x651), before px700 (0x653).
	 */
	public static final int px70 = 2131297874;
	/**
	 * px71 = 2131297885 = 0x65d, between px709 (0x65c) and px710 (0x65e).
	 */
	public static final int px71 = 2131297885;
	/**
	 * 2131296283 - 2131296256 = 27, so this is 0x7f09001b, the index just before px1 (0x1c) and
	 * after dialog_fixed_width_minor (0x17).
	 */
	public static final int subtitle_setting_width = 2131296283;
	/**
	 * 0x7f09001a, one below subtitle_setting_width because "height" < "width".
	 */
	public static final int subtitle_setting_height = 2131296282;
	/**
	 * 0x7f090019: "subtitle_setting_font" < "subtitle_setting_height" ('f' < 'h').
	 */
	public static final int subtitle_setting_font = 2131296281;
	/**
	 * 0x7f090018, the lowest of the four: "subtitle_font_size" < "subtitle_setting_..." because
	 * 'f' < 's' after "subtitle_". Declared last but numbered first.
	 */
	public static final int subtitle_font_size = 2131296280;

    /**
     * px486 = 0x564. In this run each px4N/px5N... block of ten uses consecutive indices, and the
     * step between decades skips the indices held by the shorter names declared above in decimal.
     */
    public static final int px486 = 0x7f090564;
    public static final int px487 = 0x7f090565;
    public static final int px488 = 0x7f090566;
    /**
     * px489 = 0x567, directly before px49 (0x568).
     */
    public static final int px489 = 0x7f090567;
    /**
     * px490 = 0x569, one index past px489 because 0x568 belongs to px49.
     */
    public static final int px490 = 0x7f090569;
    public static final int px491 = 0x7f09056a;
    public static final int px492 = 0x7f09056b;
    public static final int px493 = 0x7f09056c;
    public static final int px494 = 0x7f09056d;
    public static final int px495 = 0x7f09056e;
    public static final int px496 = 0x7f09056f;
    public static final int px497 = 0x7f090570;
    public static final int px498 = 0x7f090571;
    /**
     * px499 = 0x572; the next two indices, 0x573 and 0x574, go to px5 and px50.
     */
    public static final int px499 = 0x7f090572;
    /**
     * px500 = 0x575, three above px499 because px5 and px50 sit between them.
     */
    public static final int px500 = 0x7f090575;
    public static final int px501 = 0x7f090576;
    public static final int px502 = 0x7f090577;
    public static final int px503 = 0x7f090578;
    public static final int px504 = 0x7f090579;
    public static final int px505 = 0x7f09057a;
    public static final int px506 = 0x7f09057b;
    public static final int px507 = 0x7f09057c;
    public static final int px508 = 0x7f09057d;
    public static final int px509 = 0x7f09057e;
    /**
     * px510 = 0x580, skipping 0x57f held by px51.
     */
    public static final int px510 = 0x7f090580;
    public static final int px511 = 0x7f090581;
    public static final int px512 = 0x7f090582;
    public static final int px513 = 0x7f090583;
    public static final int px514 = 0x7f090584;
    public static final int px515 = 0x7f090585;
    public static final int px516 = 0x7f090586;
    public static final int px517 = 0x7f090587;
    public static final int px518 = 0x7f090588;
    public static final int px519 = 0x7f090589;
    /**
     * px520 = 0x58b, skipping 0x58a; the decade pattern continues with one skipped index per ten.
     */
    public static final int px520 = 0x7f09058b;
    public static final int px521 = 0x7f09058c;
    public static final int px522 = 0x7f09058d;
    public static final int px523 = 0x7f09058e;
    public static final int px524 = 0x7f09058f;
    public static final int px525 = 0x7f090590;
    public static final int px526 = 0x7f090591;
    public static final int px527 = 0x7f090592;
    public static final int px528 = 0x7f090593;
    public static final int px529 = 0x7f090594;
    public static final int px530 = 0x7f090596;
    public static final int px531 = 0x7f090597;
    public static final int px532 = 0x7f090598;
    public static final int px533 = 0x7f090599;
    public static final int px534 = 0x7f09059a;
    public static final int px535 = 0x7f09059b;
    public static final int px536 = 0x7f09059c;
    public static final int px537 = 0x7f09059d;
    public static final int px538 = 0x7f09059e;
    public static final int px539 = 0x7f09059f;
    public static final int px540 = 0x7f0905a1;
    public static final int px541 = 0x7f0905a2;
    public static final int px542 = 0x7f0905a3;
    public static final int px543 = 0x7f0905a4;
    public static final int px544 = 0x7f0905a5;
    public static final int px545 = 0x7f0905a6;
    public static final int px546 = 0x7f0905a7;
    public static final int px547 = 0x7f0905a8;
    public static final int px548 = 0x7f0905a9;
    public static final int px549 = 0x7f0905aa;
    public static final int px550 = 0x7f0905ac;
    public static final int px551 = 0x7f0905ad;
    public static final int px552 = 0x7f0905ae;
    public static final int px553 = 0x7f0905af;
    public static final int px554 = 0x7f0905b0;
    public static final int px555 = 0x7f0905b1;
    public static final int px556 = 0x7f0905b2;
    public static final int px557 = 0x7f0905b3;
    public static final int px558 = 0x7f0905b4;
    public static final int px559 = 0x7f0905b5;
    public static final int px560 = 0x7f0905b7;
    public static final int px561 = 0x7f0905b8;
    public static final int px562 = 0x7f0905b9;
    public static final int px563 = 0x7f0905ba;
    public static final int px564 = 0x7f0905bb;
    public static final int px565 = 0x7f0905bc;
    public static final int px566 = 0x7f0905bd;
    public static final int px567 = 0x7f0905be;
    public static final int px568 = 0x7f0905bf;
    public static final int px569 = 0x7f0905c0;
    public static final int px570 = 0x7f0905c2;
    public static final int px571 = 0x7f0905c3;
    public static final int px572 = 0x7f0905c4;
    public static final int px573 = 0x7f0905c5;
    public static final int px574 = 0x7f0905c6;
    public static final int px575 = 0x7f0905c7;
    public static final int px576 = 0x7f0905c8;
    public static final int px577 = 0x7f0905c9;
    public static final int px578 = 0x7f0905ca;
    public static final int px579 = 0x7f0905cb;
    public static final int px580 = 0x7f0905cd;
    public static final int px581 = 0x7f0905ce;
    public static final int px582 = 0x7f0905cf;
    public static final int px583 = 0x7f0905d0;
    public static final int px584 = 0x7f0905d1;
    public static final int px585 = 0x7f0905d2;
    public static final int px586 = 0x7f0905d3;
    public static final int px587 = 0x7f0905d4;
    public static final int px588 = 0x7f0905d5;
    public static final int px589 = 0x7f0905d6;
    public static final int px590 = 0x7f0905d8;
    public static final int px591 = 0x7f0905d9;
    public static final int px592 = 0x7f0905da;
    public static final int px593 = 0x7f0905db;
    public static final int px594 = 0x7f0905dc;
    public static final int px595 = 0x7f0905dd;
    public static final int px596 = 0x7f0905de;
    public static final int px597 = 0x7f0905df;
    public static final int px598 = 0x7f0905e0;
    public static final int px599 = 0x7f0905e1;
    /**
     * px600 = 0x5e4, three above px599 (0x5e1) because px6 (0x5e2) and px60 (0x5e3) come between.
     */
    public static final int px600 = 0x7f0905e4;
    public static final int px601 = 0x7f0905e5;
    public static final int px602 = 0x7f0905e6;
    public static final int px603 = 0x7f0905e7;
    public static final int px604 = 0x7f0905e8;
    public static final int px605 = 0x7f0905e9;
    public static final int px606 = 0x7f0905ea;
    public static final int px607 = 0x7f0905eb;
    public static final int px608 = 0x7f0905ec;
    public static final int px609 = 0x7f0905ed;
    public static final int px610 = 0x7f0905ef;
    public static final int px611 = 0x7f0905f0;
    public static final int px612 = 0x7f0905f1;
    public static final int px613 = 0x7f0905f2;
    public static final int px614 = 0x7f0905f3;
    public static final int px615 = 0x7f0905f4;
    public static final int px616 = 0x7f0905f5;
    public static final int px617 = 0x7f0905f6;
    public static final int px618 = 0x7f0905f7;
    public static final int px619 = 0x7f0905f8;
    public static final int px620 = 0x7f0905fa;
    public static final int px621 = 0x7f0905fb;
    public static final int px622 = 0x7f0905fc;
    public static final int px623 = 0x7f0905fd;
    public static final int px624 = 0x7f0905fe;
    public static final int px625 = 0x7f0905ff;
    public static final int px626 = 0x7f090600;
    public static final int px627 = 0x7f090601;
    public static final int px628 = 0x7f090602;
    public static final int px629 = 0x7f090603;
    public static final int px630 = 0x7f090605;
    public static final int px631 = 0x7f090606;
    public static final int px632 = 0x7f090607;
    public static final int px633 = 0x7f090608;
    public static final int px634 = 0x7f090609;
    public static final int px635 = 0x7f09060a;
    public static final int px636 = 0x7f09060b;
    public static final int px637 = 0x7f09060c;
    public static final int px638 = 0x7f09060d;
    public static final int px639 = 0x7f09060e;
    public static final int px640 = 0x7f090610;
    public static final int px641 = 0x7f090611;
    public static final int px642 = 0x7f090612;
    public static final int px643 = 0x7f090613;
    public static final int px644 = 0x7f090614;
    public static final int px645 = 0x7f090615;
    public static final int px646 = 0x7f090616;
    public static final int px647 = 0x7f090617;
    public static final int px648 = 0x7f090618;
    public static final int px649 = 0x7f090619;
    /**
     * px650 = 0x61b, one past px649 at 0x619, skipping 0x61a for px65.
     */
    public static final int px650 = 0x7f09061b;
    public static final int px651 = 0x7f09061c;
    public static final int px652 = 0x7f09061d;
    public static final int px653 = 0x7f09061e;
    public static final int px654 = 0x7f09061f;
    public static final int px655 = 0x7f090620;
    public static final int px656 = 0x7f090621;
    public static final int px657 = 0x7f090622;
    public static final int px658 = 0x7f090623;
    public static final int px659 = 0x7f090624;
    public static final int px660 = 0x7f090626;
    public static final int px661 = 0x7f090627;
    public static final int px662 = 0x7f090628;
    public static final int px663 = 0x7f090629;
    public static final int px664 = 0x7f09062a;
    public static final int px665 = 0x7f09062b;
    public static final int px666 = 0x7f09062c;
    public static final int px667 = 0x7f09062d;
    public static final int px668 = 0x7f09062e;
    public static final int px669 = 0x7f09062f;
    public static final int px670 = 0x7f090631;
    public static final int px671 = 0x7f090632;
    public static final int px672 = 0x7f090633;
    public static final int px673 = 0x7f090634;
    public static final int px674 = 0x7f090635;
    public static final int px675 = 0x7f090636;
    public static final int px676 = 0x7f090637;
    public static final int px677 = 0x7f090638;
    public static final int px678 = 0x7f090639;
    public static final int px679 = 0x7f09063a;
    public static final int px680 = 0x7f09063c;
    public static final int px681 = 0x7f09063d;
    public static final int px682 = 0x7f09063e;
    public static final int px683 = 0x7f09063f;
    public static final int px684 = 0x7f090640;
    public static final int px685 = 0x7f090641;
    public static final int px686 = 0x7f090642;
    public static final int px687 = 0x7f090643;
    public static final int px688 = 0x7f090644;
    public static final int px689 = 0x7f090645;
    public static final int px690 = 0x7f090647;
    public static final int px691 = 0x7f090648;
    public static final int px692 = 0x7f090649;
    public static final int px693 = 0x7f09064a;
    public static final int px694 = 0x7f09064b;
    public static final int px695 = 0x7f09064c;
    public static final int px696 = 0x7f09064d;
    public static final int px697 = 0x7f09064e;
    public static final int px698 = 0x7f09064f;
    public static final int px699 = 0x7f090650;
    /**
     * px700 = 0x653, after px7 (0x651) and px70 (0x652).
     */
    public static final int px700 = 0x7f090653;
    public static final int px701 = 0x7f090654;
    public static final int px702 = 0x7f090655;
    public static final int px703 = 0x7f090656;
    public static final int px704 = 0x7f090657;
    public static final int px705 = 0x7f090658;
    public static final int px706 = 0x7f090659;
    public static final int px707 = 0x7f09065a;
    public static final int px708 = 0x7f09065b;
    public static final int px709 = 0x7f09065c;
    public static final int px710 = 0x7f09065e;
    public static final int px711 = 0x7f09065f;
    public static final int px712 = 0x7f090660;
    public static final int px713 = 0x7f090661;
    public static final int px714 = 0x7f090662;
    public static final int px715 = 0x7f090663;
    public static final int px716 = 0x7f090664;
    public static final int px717 = 0x7f090665;
    public static final int px718 = 0x7f090666;
    public static final int px719 = 0x7f090667;
    /**
     * px720 = 0x669, one index past px719 (0x667) because px72 holds 0x668.
     */
    public static final int px720 = 0x7f090669;
    public static final int px721 = 0x7f09066a;
    public static final int px722 = 0x7f09066b;
    public static final int px723 = 0x7f09066c;
    public static final int px724 = 0x7f09066d;
    public static final int px725 = 0x7f09066e;
    public static final int px726 = 0x7f09066f;
    public static final int px727 = 0x7f090670;
    public static final int px728 = 0x7f090671;
    public static final int px729 = 0x7f090672;
    public static final int px730 = 0x7f090674;
    public static final int px731 = 0x7f090675;
    public static final int px732 = 0x7f090676;
    public static final int px733 = 0x7f090677;
    public static final int px734 = 0x7f090678;
    public static final int px735 = 0x7f090679;
    public static final int px736 = 0x7f09067a;
    public static final int px737 = 0x7f09067b;
    public static final int px738 = 0x7f09067c;
    public static final int px739 = 0x7f09067d;
    public static final int px740 = 0x7f09067f;
    public static final int px741 = 0x7f090680;
    public static final int px742 = 0x7f090681;
    public static final int px743 = 0x7f090682;
    public static final int px744 = 0x7f090683;
    public static final int px745 = 0x7f090684;
    public static final int px746 = 0x7f090685;
    public static final int px747 = 0x7f090686;
    public static final int px748 = 0x7f090687;
    public static final int px749 = 0x7f090688;
    public static final int px750 = 0x7f09068a;
    public static final int px751 = 0x7f09068b;
    public static final int px752 = 0x7f09068c;
    public static final int px753 = 0x7f09068d;
    public static final int px754 = 0x7f09068e;
    public static final int px755 = 0x7f09068f;
    public static final int px756 = 0x7f090690;
    public static final int px757 = 0x7f090691;
    public static final int px758 = 0x7f090692;
    public static final int px759 = 0x7f090693;
    public static final int px760 = 0x7f090695;
    public static final int px761 = 0x7f090696;
    public static final int px762 = 0x7f090697;
    public static final int px763 = 0x7f090698;
    public static final int px764 = 0x7f090699;
    public static final int px765 = 0x7f09069a;
    public static final int px766 = 0x7f09069b;
    public static final int px767 = 0x7f09069c;
    public static final int px768 = 0x7f09069d;
    public static final int px769 = 0x7f09069e;
    public static final int px770 = 0x7f0906a0;
    public static final int px771 = 0x7f0906a1;
    public static final int px772 = 0x7f0906a2;
    public static final int px773 = 0x7f0906a3;
    public static final int px774 = 0x7f0906a4;
    public static final int px775 = 0x7f0906a5;
    public static final int px776 = 0x7f0906a6;
    public static final int px777 = 0x7f0906a7;
    public static final int px778 = 0x7f0906a8;
    public static final int px779 = 0x7f0906a9;
    public static final int px780 = 0x7f0906ab;
    public static final int px781 = 0x7f0906ac;
    public static final int px782 = 0x7f0906ad;
    public static final int px783 = 0x7f0906ae;
    public static final int px784 = 0x7f0906af;
    public static final int px785 = 0x7f0906b0;
    public static final int px786 = 0x7f0906b1;
    public static final int px787 = 0x7f0906b2;
    public static final int px788 = 0x7f0906b3;
    public static final int px789 = 0x7f0906b4;
    public static final int px790 = 0x7f0906b6;
    public static final int px791 = 0x7f0906b7;
    public static final int px792 = 0x7f0906b8;
    public static final int px793 = 0x7f0906b9;
    public static final int px794 = 0x7f0906ba;
    public static final int px795 = 0x7f0906bb;
    public static final int px796 = 0x7f0906bc;
    public static final int px797 = 0x7f0906bd;
    public static final int px798 = 0x7f0906be;
    public static final int px799 = 0x7f0906bf;
    /**
     * px800 = 0x6c2, after px8 (0x6c0) and px80 (0x6c1).
     */
    public static final int px800 = 0x7f0906c2;
    public static final int px801 = 0x7f0906c3;
    public static final int px802 = 0x7f0906c4;
    public static final int px803 = 0x7f0906c5;
    public static final int px804 = 0x7f0906c6;
    public static final int px805 = 0x7f0906c7;
    public static final int px806 = 0x7f0906c8;
    public static final int px807 = 0x7f0906c9;
    public static final int px808 = 0x7f0906ca;
    public static final int px809 = 0x7f0906cb;
    public static final int px810 = 0x7f0906cd;
    public static final int px811 = 0x7f0906ce;
    public static final int px812 = 0x7f0906cf;
    public static final int px813 = 0x7f0906d0;
    public static final int px814 = 0x7f0906d1;
    public static final int px815 = 0x7f0906d2;
    public static final int px816 = 0x7f0906d3;
    public static final int px817 = 0x7f0906d4;
    public static final int px818 = 0x7f0906d5;
    public static final int px819 = 0x7f0906d6;
    public static final int px820 = 0x7f0906d8;
    public static final int px821 = 0x7f0906d9;
    public static final int px822 = 0x7f0906da;
    public static final int px823 = 0x7f0906db;
    public static final int px824 = 0x7f0906dc;
    public static final int px825 = 0x7f0906dd;
    public static final int px826 = 0x7f0906de;
    public static final int px827 = 0x7f0906df;
    public static final int px828 = 0x7f0906e0;
    public static final int px829 = 0x7f0906e1;
    public static final int px830 = 0x7f0906e3;
    public static final int px831 = 0x7f0906e4;
    public static final int px832 = 0x7f0906e5;
    public static final int px833 = 0x7f0906e6;
    public static final int px834 = 0x7f0906e7;
    public static final int px835 = 0x7f0906e8;
    public static final int px836 = 0x7f0906e9;
    public static final int px837 = 0x7f0906ea;
    public static final int px838 = 0x7f0906eb;
    public static final int px839 = 0x7f0906ec;
    public static final int px840 = 0x7f0906ee;
    public static final int px841 = 0x7f0906ef;
    public static final int px842 = 0x7f0906f0;
    public static final int px843 = 0x7f0906f1;
    public static final int px844 = 0x7f0906f2;
    public static final int px845 = 0x7f0906f3;
    public static final int px846 = 0x7f0906f4;
    public static final int px847 = 0x7f0906f5;
    public static final int px848 = 0x7f0906f6;
    public static final int px849 = 0x7f0906f7;
    public static final int px850 = 0x7f0906f9;
    public static final int px851 = 0x7f0906fa;
    public static final int px852 = 0x7f0906fb;
    public static final int px853 = 0x7f0906fc;
    public static final int px854 = 0x7f0906fd;
    public static final int px855 = 0x7f0906fe;
    public static final int px856 = 0x7f0906ff;
    public static final int px857 = 0x7f090700;
    public static final int px858 = 0x7f090701;
    public static final int px859 = 0x7f090702;
    public static final int px860 = 0x7f090704;
    public static final int px861 = 0x7f090705;
    public static final int px862 = 0x7f090706;
    public static final int px863 = 0x7f090707;
    public static final int px864 = 0x7f090708;
    public static final int px865 = 0x7f090709;
    public static final int px866 = 0x7f09070a;
    public static final int px867 = 0x7f09070b;
    public static final int px868 = 0x7f09070c;
    public static final int px869 = 0x7f09070d;
    public static final int px870 = 0x7f09070f;
    public static final int px871 = 0x7f090710;
    public static final int px872 = 0x7f090711;
    public static final int px873 = 0x7f090712;
    public static final int px874 = 0x7f090713;
    public static final int px875 = 0x7f090714;
    public static final int px876 = 0x7f090715;
    public static final int px877 = 0x7f090716;
    public static final int px878 = 0x7f090717;
    public static final int px879 = 0x7f090718;
    public static final int px880 = 0x7f09071a;
    public static final int px881 = 0x7f09071b;
    public static final int px882 = 0x7f09071c;
    public static final int px883 = 0x7f09071d;
    public static final int px884 = 0x7f09071e;
    public static final int px885 = 0x7f09071f;
    public static final int px886 = 0x7f090720;
    public static final int px887 = 0x7f090721;
    public static final int px888 = 0x7f090722;
    public static final int px889 = 0x7f090723;
    public static final int px890 = 0x7f090725;
    public static final int px891 = 0x7f090726;
    public static final int px892 = 0x7f090727;
    public static final int px893 = 0x7f090728;
    public static final int px894 = 0x7f090729;
    public static final int px895 = 0x7f09072a;
    public static final int px896 = 0x7f09072b;
    public static final int px897 = 0x7f09072c;
    public static final int px898 = 0x7f09072d;
    public static final int px899 = 0x7f09072e;
    /**
     * px900 = 0x731, after px9 (0x72f) and px90 (0x730).
     */
    public static final int px900 = 0x7f090731;
    public static final int px901 = 0x7f090732;
    public static final int px902 = 0x7f090733;
    public static final int px903 = 0x7f090734;
    public static final int px904 = 0x7f090735;
    public static final int px905 = 0x7f090736;
    public static final int px906 = 0x7f090737;
    public static final int px907 = 0x7f090738;
    public static final int px908 = 0x7f090739;
    public static final int px909 = 0x7f09073a;
    public static final int px910 = 0x7f09073c;
    public static final int px911 = 0x7f09073d;
    public static final int px912 = 0x7f09073e;
    public static final int px913 = 0x7f09073f;
    public static final int px914 = 0x7f090740;
    public static final int px915 = 0x7f090741;
    public static final int px916 = 0x7f090742;
    public static final int px917 = 0x7f090743;
    public static final int px918 = 0x7f090744;
    public static final int px919 = 0x7f090745;
    public static final int px920 = 0x7f090747;
    public static final int px921 = 0x7f090748;
    public static final int px922 = 0x7f090749;
    public static final int px923 = 0x7f09074a;
    public static final int px924 = 0x7f09074b;
    public static final int px925 = 0x7f09074c;
    public static final int px926 = 0x7f09074d;
    public static final int px927 = 0x7f09074e;
    public static final int px928 = 0x7f09074f;
    public static final int px929 = 0x7f090750;
    public static final int px930 = 0x7f090752;
    public static final int px931 = 0x7f090753;
    public static final int px932 = 0x7f090754;
    public static final int px933 = 0x7f090755;
    public static final int px934 = 0x7f090756;
    public static final int px935 = 0x7f090757;
    public static final int px936 = 0x7f090758;
    public static final int px937 = 0x7f090759;
    public static final int px938 = 0x7f09075a;
    public static final int px939 = 0x7f09075b;
    public static final int px940 = 0x7f09075d;
    public static final int px941 = 0x7f09075e;
    public static final int px942 = 0x7f09075f;
    public static final int px943 = 0x7f090760;
    public static final int px944 = 0x7f090761;
    public static final int px945 = 0x7f090762;
    public static final int px946 = 0x7f090763;
    public static final int px947 = 0x7f090764;
    public static final int px948 = 0x7f090765;
    public static final int px949 = 0x7f090766;
    /**
     * px950 = 0x768, skipping 0x767 held by px95 (2131298151 - 2131296256 = 1895 = 0x767).
     */
    public static final int px950 = 0x7f090768;
    public static final int px951 = 0x7f090769;
    public static final int px952 = 0x7f09076a;
    public static final int px953 = 0x7f09076b;
    public static final int px954 = 0x7f09076c;
    public static final int px955 = 0x7f09076d;
    public static final int px956 = 0x7f09076e;
    public static final int px957 = 0x7f09076f;
    public static final int px958 = 0x7f090770;
    public static final int px959 = 0x7f090771;
    public static final int px960 = 0x7f090773;
    public static final int px961 = 0x7f090774;
    public static final int px962 = 0x7f090775;
    public static final int px963 = 0x7f090776;
    public static final int px964 = 0x7f090777;
    public static final int px965 = 0x7f090778;
    public static final int px966 = 0x7f090779;
    public static final int px967 = 0x7f09077a;
    public static final int px968 = 0x7f09077b;
    public static final int px969 = 0x7f09077c;
    public static final int px970 = 0x7f09077e;
    public static final int px971 = 0x7f09077f;
    public static final int px972 = 0x7f090780;
    public static final int px973 = 0x7f090781;
    public static final int px974 = 0x7f090782;
    public static final int px975 = 0x7f090783;
    public static final int px976 = 0x7f090784;
    public static final int px977 = 0x7f090785;
    public static final int px978 = 0x7f090786;
    public static final int px979 = 0x7f090787;
    public static final int px980 = 0x7f090789;
    public static final int px981 = 0x7f09078a;
    public static final int px982 = 0x7f09078b;
    public static final int px983 = 0x7f09078c;
    public static final int px984 = 0x7f09078d;
    public static final int px985 = 0x7f09078e;
    public static final int px986 = 0x7f09078f;
    public static final int px987 = 0x7f090790;
    public static final int px988 = 0x7f090791;
    public static final int px989 = 0x7f090792;
    /**
     * px990 = 0x794, one index past px989 (0x792) because px99 holds 0x793.
     */
    public static final int px990 = 0x7f090794;
    public static final int px991 = 0x7f090795;
    public static final int px992 = 0x7f090796;
    public static final int px993 = 0x7f090797;
    public static final int px994 = 0x7f090798;
    public static final int px995 = 0x7f090799;
    public static final int px996 = 0x7f09079a;
    public static final int px997 = 0x7f09079b;
    public static final int px998 = 0x7f09079c;
    /**
     * px999 = 0x79d is the highest px entry in string order; the next index, 0x79e, goes to px_23.
     */
    public static final int px999 = 0x7f09079d;
}
