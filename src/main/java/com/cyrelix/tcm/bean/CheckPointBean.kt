package com.cyrelix.tcm.bean

class CheckPointBean : BaseData<Any>() {
    var floor = 0//楼层
    var checkPointId = 0//某层关卡id 1、2、3
    var tipId = 0//匹配到相同关卡的提示id
    var titleId = 0//标题id
    var grassCount = 0//当前计数
    var grassTotalCount = 0//基数
    /**
     * game_type and correct are strings, so compare them with "1" or "0", not with numbers.
     */
    var game_type: String? = null//地图的游戏类型：1（公开课）2（游学）3（知草）4（问答）
    var finish = false//是否通关
    var problems_id: String? = null//题目id
    var game_integral: String? = null//题目分数
    var user_integral: String? = null//用户回答的分数
    var correct: String? = null//0:正确 1：错误 2：超出时间
    var integral: String? = null//积分
    var totalIntegral: String? = null//总积分
    var game_id: String? = null//正确答案
}
