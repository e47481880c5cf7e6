/*
 * Holds one archive record as a tree of data classes, where every property has a default so any
 * level can be built with no arguments. Each nested class groups one section: document images,
 * personal details, work history, initial post and a list of keyed modules.
 */
package com.selbevia.fei_cheng.bean

/**
 * perfectStatus is the only var, so it alone can be reassigned after construction; the other
 * fields need copy() to change.
 */
data class Archives(
    val code: String = "",
    val configStatus: Int = 0,
    val educationImgVO: EducationImgVO = EducationImgVO(),
    val experience: Experience = Experience(),
    val fieldList: Any? = Any(),
    val idcardVO: IdcardVO = IdcardVO(),
    val infoVO: InfoVO = InfoVO(),
    val initializationWorkExperience: InitializationWorkExperience = InitializationWorkExperience(),
    val modularList: List<Modular> = listOf(),
    var perfectStatus: Int = 0
) {
    data class EducationImgVO(
        val educationImg: String = ""
    )

    data class IdcardVO(
        val idCardBackImg: String = "",
        val idCardFrontImg: String = ""
    )
    /**
     * The list holds WorkExRequest items, not the nested UserWorkExperience type, and defaults to
     * empty.
     */
    data class Experience(
        val userWorkExperienceList: List<WorkExRequest> = emptyList()
    ) {
        data class UserWorkExperience(
            val company: String = "",
            val endDate: String = "",
            val endDateType: String = "",
            val job: String = "",
            val startDate: String = ""
        )
    }
    data class InfoVO(
        val birthday: String = "",
        val company: String = "",
        val education: String = "",
        val gender: String = "",
        val headImg: String = "",
        val idCard: String = "",
        val job: String = "",
        val name: String = "",
        val nation: String = "",
        val phone: String = "",
        val politicalOutlook: String = "",
        val professional: String = "",
        val userCreateDate: String = ""
    )

    data class InitializationWorkExperience(
        val company: String = "",
        val department: String = "",
        val initialPost: String = "",
        val job: String = "",
        val startDate: String = ""
    )

    data class Modular(
        val key: String = "",
        val name: String = ""
    )
}
