package com.example.examda.module.newQuesBank.newBase;

/**
 * Numeric codes are not contiguous: 7 is unused and VIP types start at 101, so use TYPEVALUE
 * rather than ordinal() when comparing or storing a type.
 */
public enum ExamTypeEnum {
	MOCKEXAMTYPE(1),//模拟考试
	CHAPTEREXAMTYPE(2),//章节练习
	DAILYEXAMTYPE(3),//每日一练
	AFTERCLASSRECORD(4),// 课后作业
	EASYERROR(5),//容易错
	BATTLEWININTEGRAL(6),//战胜好友
	
	ERRORQUESDB(8),//错题集
	FAVEXAMTYPE(9),//收藏集，用于收藏题集筛选
	SPECIALEXAMTYPE(10),//专项练习
	VIPEXERCISEQUES(101), // vip练习题
	VIPERRORQUES(102), // vip错题集
	VIPFAVQUES(103), // vip收藏夹
	VIPPAPER(104), // vip历史真题
	NOTEANALYZE(1000); // 笔记统计
	
	public int TYPEVALUE;
	
	private ExamTypeEnum(int value){
		this.TYPEVALUE = value;
	}
}
