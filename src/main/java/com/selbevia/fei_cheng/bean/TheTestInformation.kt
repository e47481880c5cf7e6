/*
 * Immutable exam details whose fields all have defaults, so an instance can be built with no
 * arguments; the nested type gives question counts per type.
 */
package com.selbevia.fei_cheng.bean

data class TheTestInformation(
    val endTime: String = "",
    val examCount: Int = 0,
    val examId: Int = 0,
    val examName: String = "",
    val examPaperId: Int = 0,
    val examTime: Int = 0,
    val examTotalCount: Int = 0,
    val examTypeVOList: List<ExamTypeVO> = listOf(),
    val passScore: String = "",
    val startTime: String = "",
    val totalScore: String = ""
) {
    /**
     * Pairs a question type code with the number of questions of that type.
     */
    data class ExamTypeVO(
        val questionCount: Int = 0,
        val questionType: Int = 0
    )
}
