/*
 * Declares the Retrofit endpoints for news categories and lists, micro-video categories and lists,
 * play counting, and study-hour reporting. Retrofit generates the implementation. Each call
 * returns an Observable whose payload is wrapped in CommonResponse, and no request is sent until
 * that Observable is subscribed. Query-string GETs, a caller-built RequestBody for getVideoList
 * and form-encoded POSTs are mixed, and every @Field method carries @FormUrlEncoded as Retrofit
 * requires. Study-hour reporting differs by resource: news posts a form, while video sends query
 * parameters on a GET.
 */
package com.selbevia.fei_cheng.net

import com.selbevia.fei_cheng.bean.CommonData
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.MicroVideo
import com.selbevia.fei_cheng.bean.MicroVideoCate
import com.selbevia.fei_cheng.bean.NewsCate
import com.selbevia.fei_cheng.bean.NewsList

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any base path.
 */
interface NewsService {
    // 获取新闻-分类列表
    @GET("/news/news/getStudyNewsChildCategory")
    fun getNewsCateList(
        @Query("cateId") cateId: Int
    ): Observable<CommonResponse<List<NewsCate>>>

    // 获取新闻-List
    @GET("/news/news/getStudyNewsByCateId")
    fun getNewsList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("cateId") cateId: Int
    ): Observable<CommonResponse<NewsList>>

    // 获取视频首页list
    @GET("/news/microVideo/api/getIndexVideoList")
    fun getIndexVideoList(): Observable<CommonResponse<List<MicroVideo>>>

    /*
    * 
    视频课程
    * 
    * */
    // 获取视频课程-分类列表
    @GET("/news/microVideoCategory/api/pc/getChildCategory")
    fun getVideoCategories(): Observable<CommonResponse<List<MicroVideoCate>>>

    // 获取视频课程-List
    @POST("/news/microVideo/api/hf/getStudyVideos")
    fun getVideoList(@Body requestBody: RequestBody): Observable<CommonResponse<CommonData<MicroVideo>>>

    // 更新视频播放次数
    @FormUrlEncoded
    @POST("/news/microVideo/api/updatePlayVolume")
    fun updatePlayVolume(
        @Field("id") id: Int
    ): Observable<CommonResponse<Any>>

    /*
    * 
        额外接口
     */
    // 新闻学时计算
    @FormUrlEncoded
    @POST("/news/news/hf/readNewsAddPeriod")
    fun readNewsAddPeriod(
        @Field("newsId") newsId: Int,
        @Field("learnHours") learnHours: Double
    ): Observable<CommonResponse<Any>>

    // 视频（首页、课程列表）学时计算
    @GET("/news/microVideo/hf/playVideoAddPeriod")
    fun playVideoAddPeriod(
        @Query("resourceId") resourceId: Int,
        @Query("learnHours") learnHours: Double
    ): Observable<CommonResponse<Any>>

}
