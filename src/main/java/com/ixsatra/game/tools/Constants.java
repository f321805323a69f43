/*
 * Numeric codes for in-game actions (feedback, ads, sharing, purchases, score upload, payments)
 * and string keys for statistics events, gathered as constants in one interface.
 */
package com.ixsatra.game.tools;

/**
 * Fields in an interface are implicitly public, static and final, so a class can implement it to
 * use these names unqualified.
 */
public interface Constants {
	/*************************************************** 游戏中各事件编号 ***********************************************/
	public final static byte USER_FEEDBACK  = 1;//用户反馈
	/**
	 * The codes are bytes, so a new one must fit in -128..127; the values used run from 1 to 13
	 * with no gaps, and each value is unique.
	 */
	public final static byte FREE_CONIN = 2;// 免费金币
	public final static byte RANKING_LIST = 3;// 排行榜
	public final static byte SHOW_AD=4;
	public final static byte HIDE_AD=5;
	public final static byte SHARE_CONTENT=6;//分享
	public final static byte APP_LIST=7;//app推荐列表
	public final static byte BUY_COIN = 8; // 购买金币
	public final static byte SUMMIT_SCORE=9;	//上传得分
	public final static byte SMS_PAY=10; //短信付费
	public final static byte IAPPPAY=11; //威付通付费
	public final static byte UMENGEVENT1=12;
	public final static byte UMENGEVENT2=13;
	/*************************************************** 友盟统计事件编号 ***********************************************/
	public final static String EVENT1 = "tower_leaderboard"; // 统计排行榜点击量
	public final static String EVENT2 = "tower_help"; // 统计帮助点击量
	public final static String EVENT3 = "tower_music"; // 统计音乐开关关闭
	public final static String EVENT4 = "tower_sound"; // 统计音效的开关关闭
	public final static String EVENT5 = "tower_mainshop"; // 统计主界面商店点击量
	public final static String EVENT6 = "tower_mapshop"; //统计选图界面商店点击量
	public final static String EVENT7 = "tower_mapjewel"; // 统计选图界面钻石购买点击量
	public final static String EVENT8 = "tower_selectTowershop"; // 统计选塔界面商店点击量
	public final static String EVENT9 = "tower_gamefailshop"; // 统计失败界面商店的点击量
	public final static String EVENT10 = "tower_level"; // 统计每个关卡通关成功率和关卡进入情况
	public final static String EVENT11 = "tower_towerselect"; // 每个塔的使用率
	public final static String EVENT12 = "tower_toweruse"; // 统计 选塔界面使用塔的情况
	public final static String EVENT13 = "tower_shopunlocktower"; // 统计商店购买高级塔的情况
	public final static String EVENT14 = "tower_gamepuase"; // 统计游戏中中途退出的关卡
	public final static String EVENT15 = "tower_gamerestart"; // 统计游戏通关再来一局
	public final static String EVENT16 = "tower_prop"; // 统计道具的使用率
	public final static String EVENT17 = "tower_gamefail"; // 统计游戏失败过关卡
	public final static String EVENT18 = "tower_exitlastScene"; // 统计退出上一场景
	public final static String EVENT19 = "tower_mainstart"; // 统计主界面开始点击量
	
}
