/*
 * Mutable record that gathers detail, clue, question, answer and answer-choice fields in one type.
 * Its answer_list, problems_list and problems_answer_list hold further TopicBean instances, so one
 * class describes both a parent and its children. It is a plain class, so instances compare by
 * identity.
 */
package com.cyrelix.tcm.bean

class TopicBean : BaseData<Any>() {
    var detail_id: Int = 0
    var detail_name: String = ""
    var detail_intro: String = ""
    var detail_thumb: String = ""

    var tf_id: Int = 0
    var tf_name: String = ""
    var tf_image: String = ""
    var tf_integral: Int = 0
    var tf_difficulty: Int = 0
    var tf_clue: String = ""

    var problems_id: Int = 0//选择题问题id
    var title: String = ""//问题名称
    var problems_intro: String = ""//问题介绍
    var problems_integral: Int = 0
    var item1: String = ""
    var item2: String = ""
    var item3: String = ""
    var answer: String = ""
    var rightAns: String = ""
    var is_true: Int = 0//回答是否正确
    var answer_name: String = ""
    var answer_image: String = ""

    var problems_answer_id: Int = 0//问题 -- 答案id
    var problems_answer_title: String = ""//问题答案标题
    var problems_answer_img: String = ""//问题答案缩略图
    var problems_answer_img_grey: String = ""//问题答案灰度图片

    var problems_answer: Int = 0

    var index3L: Int = 0
    /**
     * answered starts false and isRight starts at 0, and nothing in this class updates them.
     */
    var answered: Boolean = false
    var isRight: Int = 0
    var integral: Int = 0
    var answer_list: List<TopicBean>? = null
    var problems_list: List<TopicBean>? = null
    var problems_answer_list: List<TopicBean>? = null

    var name: String = ""
    var content: String = ""
}
