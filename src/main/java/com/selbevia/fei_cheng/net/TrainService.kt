/*
 * Declares the Retrofit endpoints for the training module: file upload and one-inch photo update,
 * training lists and details, offline class plans and notes, teacher info, student study cards,
 * class evaluations, and preparation calls before learning, exams and practice. Every method
 * returns an Observable of CommonResponse that is sent only on subscription. The paging methods
 * take a Kotlin parameter named pageNum but send it under the query key pageNo. Several calls take
 * a caller-built RequestBody, so the caller decides the body format. getClassStuEvaluation sends
 * its ids as strings under the field names classId and userID.
 */
package com.selbevia.fei_cheng.net

import com.selbevia.fei_cheng.bean.CommentBean
import com.selbevia.fei_cheng.bean.CommonData
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.StudentCardInfo
import com.selbevia.fei_cheng.bean.TeacherInfo
import com.selbevia.fei_cheng.bean.TrainDetailOnline
import com.selbevia.fei_cheng.bean.TrainList
import com.selbevia.fei_cheng.bean.TrainNote
import com.selbevia.fei_cheng.bean.TrainOffline
import com.selbevia.fei_cheng.bean.TrainingBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * getUserTrainInfoList's path has no leading slash, so Retrofit resolves it relative to the base
 * URL's path rather than its host root, unlike the other paths.
 */
interface TrainService {
    /**
     * For this multipart upload the caller builds the MultipartBody.Part, including its field name
     * and file content, and the response payload is a String.
     */
    @Multipart
    @POST("/user/file/upload")
    fun uploadFile(@Part part: MultipartBody.Part): Observable<CommonResponse<String>>

    /**
     * Form-encoded update of the photo for a user id; oneInchPhoto is sent as a plain string
     * field.
     */
    @FormUrlEncoded
    @POST("/user/archives/UpdateOneInchPhoto")
    fun updateOneInchPhoto(@Field("userId") userId: Int,
                           @Field("oneInchPhoto") oneInchPhoto: String
    ): Observable<CommonResponse<Any>>


    /**
     * 获取登录用户培训列表接口
     *
     * 包含：培训列表，培训期数，在线课程数量
     */
    @POST("/train/classUserTask/getUserTrainPage")
    fun getTrainList(
            @Body body: RequestBody
    ): Observable<CommonResponse<CommonData<TrainList>>>

    /**
     * 获取登录用户培训详情信息
     */
    @POST("train/classUser/getUserTrainInfoList")
    fun getUserTrainInfoList(
            @Body requestBody: RequestBody
    ): Observable<CommonResponse<TrainingBean>>


    /**
     * 获取登录用户培训详情班级接口
     */
    @FormUrlEncoded
    @POST("/train/tClass/get")
    fun getTrainDetailHead(
            @Field("appKey") appKey: String,
            @Field("classId") classId: Int,
            @Field("orgId") orgId: Int,
            @Field("userId") userId: Int
    ): Observable<CommonResponse<TrainList>>

    /**
     * 获取培训详情列表接口(在线培训详情info)
     */
    @GET("/user/class/info")
    fun getTrainDetailList(
            @Query("classId") classId: Int
    ): Observable<CommonResponse<TrainDetailOnline>>

    /**
     * 分页获取线下培训计划
     */
    @GET("/train/class/plan/stuOfflineClassPlanPage")
    fun stuOfflineClassPlanPage(
            @Query("classId") classId: Int,
            @Query("pageNo") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<CommonResponse<CommonData<TrainOffline>>>

    /**
     * 获取线下培训计划关联的笔记
     */
    @GET("/train/off/class/stuRelatedNoteList")
    fun stuRelatedNoteList(
            @Query("classId") classId: Int,
            @Query("offlinePlanId") offlinePlanId: Int
    ): Observable<CommonResponse<List<TrainNote>>>

    /**
     * 获取培训详笔记
     */
    @GET("/train/off/class/notes/stuClassLectureNotesPage")
    fun stuClassLectureNotesPage(
            @Query("classId") classId: Int,
            @Query("pageNo") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<CommonResponse<CommonData<TrainNote>>>



    /*************************讲师管理**************************/
    /**
     * @param teacherId  讲师ID
     */
    @GET("/resource/teacher/getTeacherInfo")
    fun getTeacherInfo(@Query("teacherId") teacherId: Int): Observable<CommonResponse<TeacherInfo>>

    /*************************班级学习卡**************************/
    @GET("/train/classUser/getClassStudentCartInfo")
    fun getClassStudentCartInfo(
            @Query("classId") classId: Int,
            @Query("userId") userId: Int
    ): Observable<CommonResponse<StudentCardInfo>>

    /*************************获取班级学员评论**************************/
    @FormUrlEncoded
    @POST("/train/classUserTask/getClassStuEvaluation")
    fun getClassStuEvaluation(
            @Field("classId") classId: String,
            @Field("userID") userID: String
    ): Observable<CommonResponse<CommentBean>>

    /*************************保存班级学员评论**************************/
    @POST("/train/classUserTask/saveClassStuEvaluation")
    fun saveClassStuEvaluation(@Body requestBody: RequestBody): Observable<CommonResponse<String>>



    /**
     * The three preparation calls share one shape: a caller-built body posted to a user endpoint,
     * with a String payload in the response.
     */
    @POST("/user/uc/insert")
    fun prepareForLearn(@Body requestBody: RequestBody): Observable<CommonResponse<String>>

    /**
     * Same shape as prepareForLearn, posted to the exam user endpoint.
     */
    @POST("/user/exam/user")
    fun prepareForExam(@Body requestBody: RequestBody): Observable<CommonResponse<String>>

    /**
     * Same shape again, posted to the practice endpoint under exam.
     */
    @POST("/user/exam/practice/user")
    fun prepareForPractice(@Body requestBody: RequestBody): Observable<CommonResponse<String>>
}
