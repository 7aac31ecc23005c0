/*
 * Declares the app's HTTP endpoints as a Retrofit interface in which each method returns an RxJava
 * Observable; with Retrofit's RxJava adapter, the request is sent on subscription rather than when
 * the method is called. Every path starts with "/", so Retrofit resolves it against the host root
 * of its base URL and drops any path that the base URL carries. Query-map methods append their
 * entries as URL parameters, part-map methods send each entry as a multipart form part, and
 * field-map methods send a URL-encoded form body. Retrofit rejects a null key or value in any of
 * these maps and fails that request.
 */
package com.telmenix.bigfish.meshwork.base;

import com.telmenix.bigfish.meshwork.bean.base.BaseListResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.staple.dialog.base.BaseCSimpleResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BaseHttpApi {
    //首页数据
    @GET("/app/index/home")
    Observable<BaseResp> doHList(@QueryMap Map<String, Object> map);

    //首页索引
    @GET("/app/index/index")
    Observable<BaseResp> doHomeIndex();

    //获取域名
    @Multipart
    @POST("/info.php")
    Observable<BaseResp> getDomain(@PartMap Map<String, RequestBody> data);

    //获取首页域名
    @Multipart
    @POST("/info.php")
    Observable<BaseResp> getIndexDomain(@PartMap Map<String, RequestBody> data);

    //设置域名屏蔽信息
    @Multipart
    @POST("/client_api/setShieldInfo")
    Observable<BaseResp> getShieldInfo(@PartMap Map<String, RequestBody> data);

    //获取验证码接口
    @GET("/api/smssend/sendMsg")
    Observable<BaseResp> getSendMsg(@Query("mobile") String mobile);

    //登录接口
    @Multipart
    @POST("/app/normal/login/login")
    Observable<BaseResp> getLogin(@PartMap Map<String, RequestBody> data);

    //找回密码
    @Multipart
    @POST("/app/normal/login/resetpwd")
    Observable<BaseSimpleResp> getBackPassword(@PartMap Map<String, RequestBody> data);

    //退出接口
    @POST("/app/normal/login/logout")
    Observable<BaseSimpleResp> getLogout();

    //设置会员信息
    @FormUrlEncoded
    @POST("/app/normal/login/profile")
    Observable<BaseSimpleResp> setVMember(@FieldMap Map<String, Object> map);

    //设置会员密码
    @FormUrlEncoded
    @POST("/app/normal/login/setPassword")
    Observable<BaseSimpleResp> setVPassword(@FieldMap Map<String, Object> map);

    //获取用户信息
    @GET("/app/user/user/getUserInfo")
    Observable<BaseResp> getMyInfo();

    //获取任务列表
    @GET("/v1/getTaskList")
    Observable<BaseResp> doTaskList();

    //获取应用配置
    @Multipart
    @POST("/client_api/getAppConfig")
    Observable<BaseResp> getUpdate(@PartMap Map<String, RequestBody> data);

    //帖子评论
    @Multipart
    @POST("/app/normal/dynamic/doComment")
    Observable<BaseSimpleResp> seCComment(@PartMap Map<String, RequestBody> data);

    //帖子点赞
    @Multipart
    @POST("/app/normal/dynamic/doLike")
    Observable<BaseSimpleResp> seCLike(@PartMap Map<String, RequestBody> data);

    //获取动态列表
    @GET("/app/normal/dynamic/getDynamicList")
    Observable<BaseResp> doCList(@QueryMap Map<String, Object> map);

    //首页推荐列表
    @GET("/app/index/getHomeList")
    Observable<BaseResp> doRecommendList(@QueryMap Map<String, Object> map);


    //商品列表
    @GET("/app/normal/product/list")
    Observable<BaseResp> doSList(@QueryMap Map<String, Object> map);

    //角币-广告列表
    @GET("/v1/task/ads")
    Observable<BaseResp> getAds(@Query("type") String type);


    //角币-领取边框
    @Multipart
    @POST("/api/v1/task/openCoin")
    Observable<BaseResp> doOpenCoin(@PartMap Map<String, RequestBody> data);

    //文件上传
    @Multipart
    @POST("/api/common/upload")
    Observable<BaseResp> getUploadFile(@Part List<MultipartBody.Part> file);

    //舌诊内容校验
    @Multipart
    @POST("/app/record/hospital/checkTongueContent")
    Observable<BaseResp> checkTongueContent(@PartMap Map<String, RequestBody> data);

    //舌诊图片上传校验
    @Multipart
    @POST("/app/record/hospital/checkTongueUpload")
    Observable<BaseResp> checkTongueUpload(@PartMap Map<String, RequestBody> data);

    //问诊内容校验
    @Multipart
    @POST("/app/record/hospital/checkQuestionContent")
    Observable<BaseResp> checkQuestionContent(@PartMap Map<String, RequestBody> data);

    //获取舌诊表单数据
    @GET("/app/record/hospital/getTongueContent")
    Observable<BaseResp> getTongueContent(@QueryMap Map<String, Object> map);

    //校验图片是否正确
    @GET("/app/record/hospital/getTongueOk")
    Observable<BaseSimpleResp> getTongueOk(@QueryMap Map<String, Object> map);

    //获取问诊表单数据
    @GET("/app/record/hospital/getQuestionOk")
    Observable<BaseResp> getQuestionOk(@QueryMap Map<String, Object> map);

    //获取档案数据
    @GET("/app/record/record/getHome")
    Observable<BaseResp> getFileInfo();

    //12档案-填写血压
    @Multipart
    @POST("/app/record/record/doBlood")
    Observable<BaseSimpleResp> setFileBlood(@PartMap Map<String, RequestBody> data);

    //12档案-填写个人信息
    @Multipart
    @POST("/app/record/record/setUserData")
    Observable<BaseSimpleResp> setFileUserData(@PartMap Map<String, RequestBody> data);

    //我的-记录列表
    @GET("/app/user/user/log")
    Observable<BaseResp> getMCardList(@QueryMap Map<String, Object> map);

    //2角币-对话框
    @GET("/app/user/user/getDialog")
    Observable<BaseListResp> getV3Dialog();

    //2角币-操作对话框
    @GET("/app/user/user/doDialog")
    Observable<BaseCSimpleResp> doV3Dialog(@Query("dialog_id") String dialog_id, @Query("type") String type);

    //邀请
    @GET("/v1/member/invite")
    Observable<BaseResp> doSInvite(@QueryMap Map<String, Object> map);

    //分享信息
    @GET("/app/user/user/share")
    Observable<BaseResp> getShareInfo(@QueryMap Map<String, Object> map);

    //百科
    @GET("/app/record/medical/getSymptomHome")
    Observable<BaseResp> getSymptomHome(@QueryMap Map<String, Object> map);

    //12档案-实名认证
    @FormUrlEncoded
    @POST("/app/record/record/authUserCard")
    Observable<BaseSimpleResp> getAuthPeople(@FieldMap Map<String, Object> map);

    //查看血压日志
    @GET("/app/record/record/bloodLog")
    Observable<BaseResp> doFBloodLogList(@QueryMap Map<String, Object> map);

    //修改后台备注
    @FormUrlEncoded
    @POST("/client_api/user/setYm")
    Observable<BaseResp> setYm(@FieldMap Map<String, Object> v);

    /*1政策资讯接口*/
    @GET("/app/index/healthNews")
    Observable<BaseResp> doConsultIndex();

    //健康指南获取体质检测列表
    @GET("/app/normal/acupoint/getList")
    Observable<BaseResp> doTAcupointList();

    //健康指南获取疾病问诊列表
    @GET("/app/normal/acupoint/getDiseaseList")
    Observable<BaseResp> doTDiseaseList();

    //本地- 本地首页接口
    @GET("/app/fish/index/index")
    Observable<BaseResp> getLocalHomeInfo(@QueryMap Map<String, Object> map);

    //本地- 本地详情接口 code 1为同城，2为异地
    @GET("/app/fish/index/shopDetail")
    Observable<BaseResp> getLocalShopDetail(@QueryMap Map<String, Object> map);

    //本地- 招产品详情接口
    @GET("/app/fish/index/drugDetail")
    Observable<BaseResp> getLocalDrugDetail(@QueryMap Map<String, Object> map);

    /*3. 获取分类*/
    @GET("/app/normal/Category/getCategory")
    Observable<BaseResp> getCategory(@QueryMap Map<String, Object> map);

    //分类- 根据分类获取文章列表
    @GET("/app/record/medical/getArticleList")
    Observable<BaseResp> getArticleList(@QueryMap Map<String, Object> map);

    /*2经络穴位链接*/
    @GET("/app/normal/constitution/acupointList")
    Observable<BaseResp> getAcupoint(@QueryMap Map<String, Object> map);

    /*3经络穴位详情*/
    @GET("/app/normal/constitution/acupointDetail")
    Observable<BaseResp> getAcupointDetail(@QueryMap Map<String, Object> map);

    /*4节气分页*/
    @GET("/app/normal/constitution/solar")
    Observable<BaseResp> getSolarList(@QueryMap Map<String, Object> map);

    /*5节气详情*/
    @GET("/app/normal/constitution/solarDetail")
    Observable<BaseResp> getSolarDetail(@QueryMap Map<String, Object> map);

    /*6食物推荐*/
    @GET("/app/normal/constitution/eat")
    Observable<BaseResp> doHFoodMedical(@QueryMap Map<String, Object> map);

    /*7-1食物详情*/
    @GET("/app/normal/constitution/food")
    Observable<BaseResp> getHFoodDetail(@QueryMap Map<String, Object> map);

    /*10 中草药详情*/
    @GET("/app/record/medical/getHerbsDetail")
    Observable<BaseResp> getHerbsDetail(@QueryMap Map<String, Object> map);

    /*12 中成药详情*/
    @GET("/app/record/medical/getMedicineDetail")
    Observable<BaseResp> getMedicineDetail(@QueryMap Map<String, Object> map);


    /************************************ 百科V3 **************************************/
    /*百科-首页*/
    @GET("/app/record/medical/getKnowledgeHome")
    Observable<BaseResp> getKnowledgeHome();

    /*百科-知识类型*/
    @GET("/app/record/medical/getKnowledgeDetail")
    Observable<BaseResp> getKnowledgeDetail(@QueryMap Map<String, Object> map);

    /*百科-症状-详情*/
    @GET("/app/record/medical/getSymptomDetail")
    Observable<BaseResp> getSymptomDetail(@QueryMap Map<String, Object> map);

    /*百科-保健-首页*/
    @GET("/app/record/medical/getPreserveHome")
    Observable<BaseResp> doHYS();

    /*百科-中草药列表*/
    @GET("/app/record/medical/getHerbsList")
    Observable<BaseResp> getHerbsList(@QueryMap Map<String, Object> map);

    /*百科-中成药列表*/
    @GET("/app/record/medical/getMedicineList")
    Observable<BaseResp> getMedicineList(@QueryMap Map<String, Object> map);

    /************************************ 百科V3     end**************************************/


    /************************ 百科V4 **************************/
    /*10膳食指南*/
    @GET("/app/normal/constitution/medicate")
    Observable<BaseResp> getMedicateDetail(@QueryMap Map<String, Object> map);

    /*13穴位推拿*/
    @GET("/app/record/medical/getVisceraDetail")
    Observable<BaseResp> getVisceraDetail(@QueryMap Map<String, Object> map);

    /*14按摩推荐*/
    @GET("/app/record/medical/getClothesDetail")
    Observable<BaseResp> getClothesDetail(@QueryMap Map<String, Object> map);


    /*上报在线时长*/
    @Multipart
    @POST("/v1/member/online")
    Observable<BaseSimpleResp> doDuration(@PartMap Map<String, Object> data);

    /*查看我的足迹*/
    @GET("/app/user/user/footprint")
    Observable<BaseResp> doFootprintList(@QueryMap Map<String, Object> map);

    /*查看在线状态*/
    @GET("/v1/member/onlineStatus")
    Observable<BaseResp> doOnlineStatus();

    /*查看档案报告*/
    @GET("/app/record/record/getWordList")
    Observable<BaseResp> doFileReportList(@QueryMap Map<String, Object> map);

    /*查看会员信息*/
    @GET("/app/user/user/info")
    Observable<BaseResp> doMineHome();

    /*查看排行榜*/
    @GET("/v1/member/rank")
    Observable<BaseResp> doRankList(@QueryMap Map<String, Object> map);

    /*盗取宝箱*/
    @Multipart
    @POST("/app/user/award/doSteal")
    Observable<BaseSimpleResp> doSteal(@PartMap Map<String, RequestBody> data);

    /*获取盗取宝箱列表*/
    @GET("/app/user/award/getStealList")
    Observable<BaseResp> getStealList();

    /*打开宝箱*/
    @Multipart
    @POST("/api/v1/task/openBox")
    Observable<BaseResp> doOpenBox(@PartMap Map<String, Object> data);

}
