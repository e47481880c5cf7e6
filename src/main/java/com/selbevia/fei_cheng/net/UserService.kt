/*
 * Declares the app's user-side HTTP API as a Retrofit service interface. A Retrofit instance
 * generates the implementation, and callers such as AccountSecurityActivity get it through
 * RetrofitService.createClass. Each method maps to one endpoint and returns an RxJava Observable
 * of CommonResponse that wraps the typed payload. Callers therefore pick the thread to observe on
 * and check the status code themselves. Depending on each parameter's annotation, request data
 * goes out as query parameters, form fields, a prebuilt RequestBody, a multipart file part, or a
 * URL the caller supplies.
 */
package com.selbevia.fei_cheng.net

import com.selbevia.fei_cheng.bean.Archives
import com.selbevia.fei_cheng.bean.AssessmentOf
import com.selbevia.fei_cheng.bean.Banner
import com.selbevia.fei_cheng.bean.Certificate
import com.selbevia.fei_cheng.bean.CertificateBean
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.CourseTasks
import com.selbevia.fei_cheng.bean.LearnRecord
import com.selbevia.fei_cheng.bean.Learning
import com.selbevia.fei_cheng.bean.LoginData
import com.selbevia.fei_cheng.bean.MainPage
import com.selbevia.fei_cheng.bean.MaterialInfo
import com.selbevia.fei_cheng.bean.Personal
import com.selbevia.fei_cheng.bean.RegionTree
import com.selbevia.fei_cheng.bean.TestConditions
import com.selbevia.fei_cheng.bean.TheTestInformation
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.bean.Township
import com.selbevia.fei_cheng.bean.UserSenior

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface UserService {
    /**
     * @param startPage 当前页码
     * @param pageSize  每页大小
     * 获取课程信息
     */
    @GET("/user/course/hf/getUserDistributeCourse")
    fun getCourseList(
        @Query("startPage") startPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<CommonResponse<CourseTasks>>

    /**
     * 查询课程学习记录
     */
    @GET("user/uc/getCourseLearnRecordList")
    fun getCourseLearnRecordList(
        @Query("pageNo") startPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("courseName") courseName: String?,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
    ): Observable<CommonResponse<Learning>>

    /**
     * 查询评定记录
     */
    @GET("user/archives/assessment/record")
    fun assessmentrecord(
        @Query("startPage") startPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<CommonResponse<AssessmentOf>>

    /**
     * @param page        当前页码
     * @param pageSize    每页大小
     * @param type        试题类型
     * @param hasCheat    是否允许作弊
     * 考试列表
     */
    @GET("/user/exam/hf/list")
    fun getExamList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("hasCheat") hasCheat: Int,
    ): Observable<CommonResponse<TheTestTask>>

    /**
     * 获取课程信息
     *
     * @param courseId     课程id
     * @param snapshotId   课程快照ID
     * @param listType     章节表类型
     * @param courseType   课程类型
     * @param courseUserId 下发id
     * @param relationshipId 兼容子课程
     */
    @GET("/user/course/hf/getCourseInfo")
    fun getCourseInfo(
        @Query("courseId") courseId: Int,
        @Query("snapshotId") snapshotId: Int,
        @Query("listType") listType: Int,
        @Query("courseType") courseType: Int,
        @Query("courseUserId") courseUserId: Int,
        @Query("relationshipId") relationshipId: String,
    ): Observable<CommonResponse<CourseTasks.ListBean>>

    /**
     * 获取课程素材详情
     *
     * @param materialId 素材id
     */
    @GET("/user/course/hf/getMaterialInfo")
    fun getMaterialInfo(
        @Query("materialId") materialId: String,
    ): Observable<CommonResponse<MaterialInfo>>

    /**
     * 获取学习记录
     *
     * @param outlineId       二级章节Id
     * @param relationshipId  所属父课程id
     * @param userCourseId    所属下发课程id
     */
    @FormUrlEncoded
    @POST("/learn/course/getlearnRecord")
    fun getLearnRecord(
        @Field("outlineId") outlineId: String,
        @Field("relationshipId") relationshipId: String,
        @Field("userCourseId") userCourseId: String,
    ): Observable<CommonResponse<LearnRecord>>

    /**
     * @param url          保存课程记录接口
     * @param platform     平台请求头
     * @param requestBody  请求体
     * 保存学习时长
     */
    @POST
    fun saveStudyTime(
        @Url url: String?,
        @Header("platform") platform: String?,
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 登录接口
     */
    @POST("/user/security/v2/wxlogin")
    fun userLogin(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<LoginData>>

    /**
     * 验证码注册(需判断改手机号是否被注册过)
     */
    @POST("/user/security/registry")
    fun userRegister(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 获取城市部门接口
     */
    @GET("/user/api/org/cityDepartments")
    fun getCityDepartments(): Observable<CommonResponse<List<Township>>>

    /**
     * 获取局级单位接口
     */
    @GET("/user/api/org/townships")
    fun getTownships(): Observable<CommonResponse<List<Township>>>

    /**
     * 根据上级id获取下级部门
     */
    @GET("/user/api/org/getDeptListByParentId")
    fun getDeptListByParentId(@QueryMap params: Map<String, Int>?): Observable<CommonResponse<List<Township>>>

    /**
     * 获取局级单位下级村企
     */
    @GET("/user/api/org/orgListOfVillageOrCityDepartment")
    fun getCompanies(
        @Query("rootOrgId") rootOrgId: Int,
    ): Observable<CommonResponse<List<Township>>>

    /**
     * 获取村级单位下级所有人员
     */
    @GET("/user/api/org/villageTwoMembers")
    fun getVillageTwoMembers(
        @Query("rootOrgId") rootOrgId: Int,
    ): Observable<CommonResponse<List<Township>>>

    /**
     * 发送验证码
     */
    @POST("/user/message/sms/send")
    fun sendSmsCode(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 忘记密码第一步
     */
    @POST("/user/security/forget/step1")
    fun forgetPwdStep1(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<String>>

    /**
     * 忘记密码第二步
     */
    @POST("/user/security/forget/step2")
    fun forgetPwdStep2(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 获取试卷基本信息
     *
     * @param examId 考试id
     */
    @GET("/ques/exam/user/info")
    fun getTestBasicInformation(
        @Query("examId") examId: Int,
    ): Observable<CommonResponse<TheTestInformation?>>

    /**
     * 获取首页列表data
     */
    @POST("/user/index/api/hf/indexList")
    fun getIndexList(): Observable<CommonResponse<MainPage>>


    /**
     * 获取首页轮播信息
     */
    @GET("/user/v1/banner/api/hf/list")
    fun getBannerList(): Observable<CommonResponse<List<Banner>>>

    /**
     * 获取地区树
     */
    @GET("/user/city/getRegionTree")
    fun getRegionTree(): Observable<CommonResponse<List<RegionTree?>>>

    /**
     * 提交个人信息
     */
    @POST("/user/archives/info")
    fun getImprovePersonalProfile(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 获取学校学历相关
     */
    @GET("/user/security/hf/getUserStudyData")
    fun getStudentsInSchool(): Observable<CommonResponse<UserSenior>>

    /**
     * 注销账户
     */
    @POST("/user/security/destroy")
    fun getCancellation(): Observable<CommonResponse<Any>>

    /**
     * 获取证书列表
     */
    @GET("/user/certificateUser/list")
    fun getCertificateList(
        @Query("belong") belong: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<CommonResponse<CertificateBean>>

    /**
     * 获取证书信息
     */
    @GET("/user/certificateUser/v1/getUserCertificateInfo")
    fun getCertificate(
        @Query("certificateUserId") certificateUserId: Int,
    ): Observable<CommonResponse<Certificate>>

    /**
     * 获取考试条件判断
     */
    @POST("/user/exam/canExamination")
    fun getExaminationJudgment(): Observable<CommonResponse<TestConditions>>

    /**
     * 上传照片
     */
    @Multipart
    @POST("/user/file/upload")
    fun getUploadThePicture(
        @Part file: MultipartBody.Part,
    ): Observable<CommonResponse<String>>

    /**
     * 获取个人信息
     */
    @GET("/user/security/hf/userInfo")
    fun getPersonalInformation(): Observable<CommonResponse<Personal>>

    /**
     * 改变个人信息
     */
    @POST("/user/security/hf/updateUserInfo")
    fun getWithNewPersonalInformation(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 提交身份证照片
     */
    @POST("/user/archives/idcard")
    fun getIdCard(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>

    /**
     * 提交学历照片
     */
    @POST("/user/archives/educatioimg")
    fun getRecordOfFormalSchooling(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<Any>>


    /**
     * 档案——工作经验
     */
    @POST("user/archives/experience")
    fun archives_experience(
        @Body requestBody: RequestBody?,
    ): Observable<CommonResponse<String>>


    /**
     * 档案——信息
     */
    @GET("/user/archives")
    fun archives(): Observable<CommonResponse<Archives>>
}
