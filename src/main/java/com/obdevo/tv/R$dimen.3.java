package com.obdevo.tv;

/**
 * Each constant is an Android dimension resource identifier, not a size. The actual size has to be
 * looked up through the platform's resource APIs. Every field is a static final int with a
 * constant initializer, so javac copies the number into each class that reads it. Any class
 * compiled against an older value keeps that value until it is recompiled too. The binary name of
 * this class is the same as that of a nested class R.dimen in this package, so the two cannot both
 * be declared here.
 */
public final class R$dimen {
	
	/**
	 * screen_width is 0x7f0907a1 and screen_height is 0x7f0907a0, the two highest values here.
	 * Height is lower than width because the values follow name order, and "screen_h" sorts before
	 * "screen_w". Both come after px_500 because "s" sorts after "p".
	 */
	public static final int screen_width = 2131298209;

	public static final int screen_height = 2131298208;
	
	/**
	 * These short names fill gaps inside the hex run below, even though they are written in
	 * decimal. 2131297651 is 0x7f090573, the slot between px499 and px500. px6 (0x7f0905e2) sits
	 * between px599 and px600 in the same way, and px7, px8 and px9 do the same at 700, 800 and
	 * 900.
	 */
	public static final int px5 = 2131297651;
	public static final int px6 = 2131297762;
	public static final int px7 = 2131297873;
	public static final int px8 = 2131297984;
	public static final int px9 = 2131298095;
	/**
	 * These names are separate from any digit-only name, so px_500 (2131298207) and px500
	 * (0x7f090575) refer to different entries. Using one in place of the other picks a different
	 * dimension without any error. An underscore sorts after digits, so these two follow px999
	 * (0x7f09079d) at 0x7f09079e and 0x7f09079f.
	 */
	public static final int px_23 = 2131298206;
	public static final int px_500 = 2131298207;
	

	/**
	 * The two-digit names interleave with the three-digit ones. px80 is 2131297985, which is
	 * 0x7f0906c1. It comes after px8 (0x7f0906c0) and before px800 (0x7f0906c2), while px799 sits
	 * just below at 0x7f0906bf.
	 */
	public static final int px72 = 2131297896;
	public static final int px73 = 2131297907;
	public static final int px74 = 2131297918;
	public static final int px75 = 2131297929;
	public static final int px76 = 2131297940;
	public static final int px77 = 2131297951;
	public static final int px78 = 2131297962;
	public static final int px79 = 2131297973;
	public static final int px80 = 2131297985;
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
	 * px90 is 0x7f090730 and px91 is 0x7f09073b, which is a step of eleven. That is one slot for
	 * each of px910 through px919 plus px91 itself, all of which sort between px90 and px91 apart
	 * from px900 through px909. The same spacing of eleven runs through this whole block, for
	 * example px72 (0x7f090628 + 0x10 = 0x7f090668) to px73 (0x7f090673).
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
	public static final int px99 = 2131298195;
	/**
	 * px49 is 2131297640, which is 0x7f090568. That lands between px489 (0x7f090567) and px490
	 * (0x7f090569), which is why the hex block steps by two at px490. Every name ending in 0 from
	 * px490 on has a matching two-digit name one slot below it.
	 */
	public static final int px49 = 2131297640;
	public static final int px50 = 2131297652;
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
	 * px60 is 2131297763, which is 0x7f0905e3. That is one above px6 and one below px600.
	 * Reordering these declarations in the file changes nothing, because only the literal values
	 * matter.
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
	public static final int px70 = 2131297874;
	public static final int px71 = 2131297885;
	/**
	 * These four sit far below the px run, at 0x7f090018 to 0x7f09001b, so the name order that
	 * holds for the px fields does not carry over to them. Among themselves, subtitle_font_size is
	 * the lowest and subtitle_setting_width the highest, which matches their name order.
	 */
	public static final int subtitle_setting_width = 2131296283;
	public static final int subtitle_setting_height = 2131296282;
	public static final int subtitle_setting_font = 2131296281;
	public static final int subtitle_font_size = 2131296280;

    /**
     * The number in a name does not equal the value. px500 holds 0x7f090575, which is 2131297653,
     * not 500. Passing one of these fields where a pixel count is expected therefore gives a huge
     * size instead of failing. The values in this block go up by one per name in sorted-name
     * order. No two fields shown here share a value, so any edit has to keep them distinct.
     */
    public static final int px486 = 0x7f090564;
    public static final int px487 = 0x7f090565;
    public static final int px488 = 0x7f090566;
    public static final int px489 = 0x7f090567;
    public static final int px490 = 0x7f090569;
    public static final int px491 = 0x7f09056a;
    public static final int px492 = 0x7f09056b;
    public static final int px493 = 0x7f09056c;
    public static final int px494 = 0x7f09056d;
    public static final int px495 = 0x7f09056e;
    public static final int px496 = 0x7f09056f;
    public static final int px497 = 0x7f090570;
    public static final int px498 = 0x7f090571;
    public static final int px499 = 0x7f090572;
    /**
     * The step from px499 (0x7f090572) to px500 (0x7f090575) is three rather than one. The two
     * slots in between belong to px5 (0x7f090573) and px50 (0x7f090574), which sort between these
     * names. The same gap of three appears at px600, px700, px800 and px900.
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
     * px510 starts at 0x7f090580 rather than 0x7f09057f because px51 (2131297663) holds
     * 0x7f09057f. Changing either value without the other would give two names the same
     * identifier.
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
     * px600 is 0x7f0905e4. The values 0x7f0905e2 and 0x7f0905e3 belong to px6 and px60, both
     * declared in decimal near the top of the class.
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
     * px700 is 0x7f090653. px7 (2131297873) holds 0x7f090651 and px70 (2131297874) holds
     * 0x7f090652, and both sort between px699 and this name.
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
     * px800 is 0x7f0906c2. The two slots just below it belong to px8 and px80, so px799 ends at
     * 0x7f0906bf.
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
     * px900 is 0x7f090731. px9 (2131298095) is 0x7f09072f and px90 (2131298096) is 0x7f090730,
     * both between px899 and this name.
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
     * px999 is the last digit-only name in the run. The next value up, 0x7f09079e, belongs to
     * px_23, so any new name that sorts after px999 would collide with the identifiers that
     * follow.
     */
    public static final int px999 = 0x7f09079d;
}
