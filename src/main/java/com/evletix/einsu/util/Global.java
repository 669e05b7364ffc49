/*
 * Holds app-wide constants and a few mutable static fields, with no methods. The constants are
 * status, step, relationship and document-type codes, module ID strings, and server return and
 * request codes; the mutable fields are screen metrics, flags, bitmaps and a list position. Every
 * field is static, so the mutable ones are shared by all code in the process without
 * synchronization. Manager.replaceSession resets startPosition to 0, and ResourceManager compares
 * server return codes against the RETURN strings.
 */
package com.evletix.einsu.util;

import android.graphics.Bitmap;

/**
 * 类名：Global.java类
 * 说明：
 * 提供常用变量的使用
 */
public class Global {
	
	/**
	 * 插叙当前保险单的状态
	 */
	public static final int STATUS_CUSTOMER=0;//数据载入
	/**
	 * Policy status codes are consecutive ints from STATUS_CUSTOMER at 0 to STATUS_REMOVED at 9,
	 * so a new status needs a value outside that range.
	 */
	public static final int STATUS_EXAM=1;//核保中
	public static final int STATUS_SUCCESS_EXAM=2;//核保通过
	public static final int STATUS_EXAM_FAIL=3;//核保拒保
	public static final int STATUS_ACCOUNT=4;//待确认
	public static final int STATUS_INSURE=5;//已承保
	public static final int STATUS_CUTPAYMENT=6;//已退保
	public static final int STATUS_AFFECTED=7;//已生效	
	public static final int STATUS_AFFECTED_FAILED=8;//生效失败
	public static final int STATUS_REMOVED=9;//已移除
	/**
	 * Kept as a String rather than a Date, so any reader must parse the text itself.
	 */
	public static final String DefaultMessageCenterLastSucSyncTime = "2013-02-21 01:01:01 000";
	/**
	 * Module IDs share one dotted prefix and differ only in the last segment.
	 */
	public static final String commissionModeID = "SFSS.ANDROID.ACHIEVEMENTS";//佣金比例查询模块ＩＤ
	public static final String customerModeID = "SFSS.ANDROID.CUSTOMER";//客户管理模块ＩＤ
	public static final String rateModeID = "SFSS.ANDROID.RATE";//险种组合保费试算模块ＩＤ
	public static final String insuranceModeID = "SFSS.ANDROID.POLICYSTATE";//保单状态查询模块ＩＤ
	public static final String renewalModeID = "SFSS.ANDROID.RENEW";//续期缴费提醒模块ＩＤ
	public static final String policyModeID = "SFSS.ANDROID.POLICY";//电子投保模块ＩＤ
	public static final String loadbalanceModeID = "SFSS.ANDROID.BALANCE";//绩优公司模块ＩＤ
	public static final String messageModeID="SFSS.ANDROID.MESSAGE";//消息模块ＩＤ
	public static final String problemModeID="SFSS.ANDROID.POLICYPROBLEM";//问题反馈模块ＩＤ
	/**
	 * These are six-digit code strings; compare them as strings, because leading zeros would be
	 * lost if they were treated as numbers.
	 */
	public final static String MessageCenterLastSucSyncTime = "000001";//消息中心同步接口时间
	public final static String StaticResourceLastSucSyncTime = "000002";//资源同步接口时间
	/**
	 * Screen metrics start at density 1.5 and 480 by 800 pixels; as plain statics they hold these
	 * values only until some code overwrites them.
	 */
	public static float DENSITY = 1.5f;
	public static int widthPixels = 480;
	public static int heightPixels = 800;
	/**
	 * Factor codes are the strings "1" to "13"; they are not final, so any code can reassign them,
	 * and they must be compared with equals, not ==.
	 */
	public static String FACTOR_DRAW_MODE = "1";//领取方式
	public static String FACTOR_DRAW_AGE = "2";//起始领取年龄
	public static String FACTOR_DRAW_PERIOD = "3";//领取期间
	public static String FACTOR_ENSURE_PERIOD = "4";//保险期间
	public static String FACTOR_PAY_MODE = "5";//缴费方式
	public static String FACTOR_PAY_PERIOD = "6";//缴费期间
	public static String FACTOR_AMOUNT = "7";//基本保险金额
	public static String FACTOR_BASE_PREMIUM = "8";//基本年交保费
	public static String FACTOR_PIECE = "9";//缴费份数
	public static String FACTOR_RANK = "10";//被保人风险等级
	public static String FACTOR_EXTRA_PREMIUM = "11";//评估加费
	public static String FACTOR_PAY_RES = "12";//已付保费
	public static String FACTOR_COMPOSE_MSG = "13";//每月合成保费
	
	/**
	 * 类型列表类型
	 */
	public static final int LIST_TYPE1=1;
	/**
	 * Payment modes 0 to 2 sit among the list types: PAY_PROMPTLY and LIST_TYPE1 are both 1, and
	 * PAY_DRAW and LIST_TYPE2 are both 2, so a value alone does not show which group it came from.
	 */
	public static final int PAY_BATCH =0; 
	public static final int PAY_PROMPTLY =1;
	public static final int PAY_DRAW =2;
	public static final int LIST_TYPE2=2;
	
	/**
	 * 证件类型
	 */
	public static final int IDENTIFICATION_CARD=1;//身份证
	/**
	 * Document-type codes are plain ints; a new one must stay distinct from 1, 2, 3, 4 and 6.
	 */
	public static final int SERVICEMAN_CARD=2;//军官证
	public static final int PASSPORT_CARD=3;//护照
	public static final int BIRTHCERTIFICATE_CARD=4;//出生证
	public static final int REENTRYPERMIT_CARD=6;//回乡证
	/**
	 * 心跳结果
	 */
	public static boolean ISTIMEOUT=false;
	
	/**
	 * 大气泡
	 */
	public static final int BIG = 1;
	
	/**
	 * 小气泡
	 */
	public static final int SMALL = -1;
	
	/**
	 * 大小相等气泡
	 */
	public static final int EQUAL = 3;
	
	/**
	 * Packed ARGB color int whose top byte 0xFF makes it fully opaque; as a Java int this literal
	 * is negative.
	 */
	public static final int iColorFrameHeader = 0xFF00B2EE;
	
	
	/**
	 * 返回结果
	 */
	public final static String RETURNERROR="Error";
	/**
	 * ResourceManager.loadResList matches these with equals against the reply's return code; it
	 * shows a box for Error, Fail and SESSION_TIMEOUT and treats any other code on a non-null
	 * reply as success.
	 */
	public final static String RETURNFAIL="Fail";
	public final static String RETURNSUCESS="Sucess";
	public final static String RETURNTIMEOUT="SESSION_TIMEOUT";
	
	/**
	 * btn1 to btn10 are mutable int statics that start at 0 and are shared process-wide.
	 */
	public static int btn1=0;
    public static int btn2=0;
    public static int btn3=0;
    public static int btn4=0;
    public static int btn5=0;
    public static int btn6=0;
    public static int btn7=0;
    public static int btn8=0;
    public static int btn9=0;
    public static int btn10=0;
	/**
	 * 创建保单步骤
	 */
	public final static String STEP_PLAN="0";//选择定制方式
	/**
	 * Policy-building steps are the digit strings "0" to "9" in order; as strings they sort
	 * correctly only while every step stays a single digit, because "10" sorts before "2".
	 */
	public final static String STEP_CUSTOMER="1";//信息与查询
	public final static String STEP_HEALTH="2";//告知与问卷
	public final static String STEP_FINANCIAL="3";//财务状况
	public final static String STEP_SERVICE="4";//服务特约
	public final static String STEP_PREVIEW="5";//计划书与预览
	public final static String STEP_INSURE="6";//投保与续期
	public final static String STEP_CHECK="7";//核保承保
	public final static String STEP_ACCOUNT="8";//生效与送达
	public final static String STEP_FEE="9";//打印与财务缴费


	/**
	 * Starts null; the session entry that Manager.replaceSession carries under the key "Lock" is a
	 * separate value from this field.
	 */
	public static String Lock = null;
	
	
	/**
	 * 判断是否锁屏
	 */
	public static boolean isLocked = true;
	
	/**
	 * 亲情关系
	 */
	public static final int REL_UNSELET = 0;
	public static final int REL_MATE = 1;
	public static final int REL_CHILDREN = 2;
	public static final int REL_PARENT = 3;
	public static final int REL_SELF = 5;
	public static final int REL_OTHER = 6;
	
	/**
	 * 是否吸烟
	 */
	public static final int NOSMOKE = 0;
	/**
	 * The smoking flag stores a yes/no choice as 0 or 1.
	 */
	public static final int SMOKE = 1;
	
	/**
	 * 是否交费成功
	 */
	public static final int FEE_NOT_PAY = 0 ;
	/**
	 * Because FEE_NOT_PAY is 0, a new int field left at Java's default already reads as not paid.
	 */
	public static final int FEE_SUCCESS_PAY = 1 ;
	public static final int FEE_BACK_PAY = 2 ;
	
	/**
	 * 婚姻状况
	 */
	public static final int MARRIED = 1 ;
	/**
	 * Marriage codes start at 1, so an int field left at its default of 0 matches none of them.
	 */
	public static final int UNMARRIED = 2 ;
	public static final int LOSTS_POUSE = 3;
	public static final int DIVORCE = 4;
	
	/**
	 * Sex is coded as the single letters "M" and "F" and must be compared as strings.
	 */
	public static final String MALSE = "M";
	public static final String FEMALSE = "F";
	
	public static final int CODETYPE_CODE = 1;
	public static final int CODETYPE_LAN = 2;
	
	/**
	 * Client type and agent codes are zero-padded strings; keep them as strings so the leading
	 * zeros survive.
	 */
	public static final String especialClientType = "0002";
	public static final String simpleClientType = "0001";
	public static final String AgentID = "000002";
	/**
	 * ad001:登录
	 * ad002：登出
	 * ad003：更改密码
	 * ad004：同步保单销售条件
	 * ad005：同步险种信息
	 * ad006：同步错误记录
	 * ad007：同步产品要素
	 * ad008：申请保单
	 * ad009：申请保单结果查询
	 * ad010：查询所有客户
	 * ad011：根据姓名，身份证号码查询客户  
	 * ad012：录入客户信息
	 * ad013：修改客户信息
	 * ad015：自动刷新保单状态
	 * ad016：上传保单
	 * ad017：录入保单
	 * ad018：录入保单核保反馈结果	
	 * ad019：查询保单及回执信息
	 * ad020：查询保单险种信息
	 * ad021：签收确认
	 * ad022：修改密码
	 */
	public static final String AD_001 = "ac_001";
	public static final String AD_002 = "ac_002";
	public static final String AD_003 = "ad_003";
	public static final String AD_004 = "ad_004";
	public static final String AD_005 = "ad_005";
	public static final String AD_006 = "ad_006";
	public static final String AD_007 = "ad_007";
	public static final String AD_008 = "ad_008";
	public static final String AD_009 = "ad_009";
	public static final String AD_010 = "ad_010";
	public static final String AD_011 = "ad_011";
	public static final String AD_012 = "ad_012";
	public static final String AD_013 = "ad_013";
	public static final String AD_015 = "ad_015";
	public static final String AD_016 = "ad_016";
	public static final String AD_017 = "ad_017";
	public static final String AD_018 = "ad_018";
	public static final String AD_019 = "ad_019";
	public static final String AD_020 = "ad_020";
	public static final String AD_021 = "ad_021";
	public static final String AD_022 = "ac_022";
	public static final String AD_023 = "ad_023";//电子投保信息发送Email
	
	public static final String AD_024 = "ad_024";//在线修改
	public static final String AD_025 = "ad_025";
	public static final String AD_026 = "ad_026";
	public static final String AD_027 = "ad_027";
	
	/**
	 * Shared bitmaps start null; as static references they keep their images in memory until some
	 * code sets them back to null.
	 */
	public static Bitmap PHOTO = null;
	
	/**
	 * 新建问题详细页面
	 */
	
	public static Bitmap PROBLEM_PHOTO = null;
	
	/**
	 * Problem category codes 1 to 4; they are mutable statics, not final.
	 */
	public static int ABOUTLOGIN = 1;
	public static int EXCEPTION = 2;
	public static int ADVICE = 3;
	public static int OTHER = 4;
	/**
	 * messageListRows is 10 and startPosition starts at 0; Manager.replaceSession sets
	 * startPosition back to 0 each time it rebuilds the session.
	 */
	public static int messageListRows = 10;
	public static int startPosition = 0;

}
