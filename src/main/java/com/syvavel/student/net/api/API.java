package com.syvavel.student.net.api;

import com.syvavel.student.bean.AppointmentBean;
import com.syvavel.student.bean.AppointmentTimeBean;
import com.syvavel.student.bean.BeTeacherBean;
import com.syvavel.student.bean.BuyCourseBean;
import com.syvavel.student.bean.CheckCallBean;
import com.syvavel.student.bean.CodeSuccessBean;
import com.syvavel.student.bean.CouponBean;
import com.syvavel.student.bean.CourseAfterBean;
import com.syvavel.student.bean.CourseBean;
import com.syvavel.student.bean.CourseClassificationBean;
import com.syvavel.student.bean.CourseDetailsBean;
import com.syvavel.student.bean.CourseTypeBean;
import com.syvavel.student.bean.DynamicCommentBean;
import com.syvavel.student.bean.EvaluationBean;
import com.syvavel.student.bean.FileBean;
import com.syvavel.student.bean.GiftBean;
import com.syvavel.student.bean.HomeDataBean;
import com.syvavel.student.bean.HomeUserInfoBean;
import com.syvavel.student.bean.HomeworkBean;
import com.syvavel.student.bean.InformationBean;
import com.syvavel.student.bean.InterestingBean;
import com.syvavel.student.bean.KefuAssignBean;
import com.syvavel.student.bean.LiveBean;
import com.syvavel.student.bean.LiveDetailsBean;
import com.syvavel.student.bean.MyCourseBean;
import com.syvavel.student.bean.MyDataBean;
import com.syvavel.student.bean.MyFocusBean;
import com.syvavel.student.bean.NationalityBean;
import com.syvavel.student.bean.OpenClassPlaybackBean;
import com.syvavel.student.bean.PayWeixinBean;
import com.syvavel.student.bean.PayZhifubaoBean;
import com.syvavel.student.bean.PaymentDetailsBean;
import com.syvavel.student.bean.SearchBean;
import com.syvavel.student.bean.SignBean;
import com.syvavel.student.bean.SplashBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.bean.TeacherCourseBean;
import com.syvavel.student.bean.TeacherInfoBean;
import com.syvavel.student.bean.TeacherInformationBean;
import com.syvavel.student.bean.UserInfo;
import com.syvavel.student.bean.UserInfoBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.BaseResponse2;
import com.syvavel.student.push.PushBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 *         Description: 接口
 */

public interface API {
    /**
     * 获取开机页广告
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SplashBean>> advList(@Field("a") String a,
                                                 @Field("type") String type);

    /**
     * 发送验证码
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<CodeSuccessBean>> getMobileCode(@Field("a") String a,
                                                            @Field("type") String type,
                                                            @Field("mobile") String mobile);

    /**
     * 手机号码注册
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> mobileRegister(@Field("a") String a,
                                                         @Field("name") String name,
                                                         @Field("password") String password,
                                                         @Field("mobile") String mobile,
                                                         @Field("code") String code);

    /**
     * 邮箱注册
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> emailregister(@Field("a") String a,
                                                        @Field("name") String name,
                                                        @Field("password") String password,
                                                        @Field("email") String email);

    /**
     * 完善个人信息
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> registerUser(@Field("a") String a,
                                                       @Field("code") String code,
                                                       @Field("name") String name,
                                                       @Field("mobile") String mobile,
                                                       @Field("password") String password,
                                                       @Field("age") String age,
                                                       @Field("job") String job,
                                                       @Field("interests") String interests,
                                                       @Field("education") String education,
                                                       @Field("img") String img);

    /**
     * 登录
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<UserInfo>> login(@Field("a") String a,
                                             @Field("mobile") String mobile,
                                             @Field("password") String password);

    /**
     * 找回密码
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> forgetpassword(@Field("a") String a,
                                                         @Field("mobile") String mobile,
                                                         @Field("code") String code,
                                                         @Field("password") String password);

    /**
     * 修改密码
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> revampPassword(@Field("a") String a,
                                                         @Field("userId") String userId,
                                                         @Field("token") String token,
                                                         @Field("oldPwd") String oldPwd,
                                                         @Field("newPwd") String newPwd);

    /**
     * 获取协议
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse> getAgreement(@Field("a") String a,
                                          @Field("type") String type,
                                          @Field("agreement") String agreement);


    /**
     * 获取学生信息
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<UserInfoBean>> StudentgetInfo(@Field("a") String a);

    /**
     * 学生首页
     */
    @POST("api/index.php?a=Studentgethome")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<HomeDataBean>> Studentgethome(@Field("userId") String userId,
                                                          @Field("token") String token);

    /**
     * 首页判断学生or老师
     */
    @POST("api/index.php?a=userinfo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<HomeUserInfoBean>> getUserInfo(@Field("userId") String userId,
                                                           @Field("token") String token);

    /**
     * 转为老师
     */
    @POST("api/index.php?a=jibiedo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> beTeacher(@Field("userId") String userId,
                                                    @Field("token") String token,
                                                    @Field("nation") String nation,
                                                    @Field("protection") String protection,
                                                    @Field("intro") String intro,
                                                    @Field("realName") String realName,
                                                    @Field("sex") String sex,
                                                    @Field("birthday") String birthday,
                                                    @Field("address") String address,
                                                    @Field("tesolImg") String tesolImg,
                                                    @Field("tesolNumber") String tesolNumber,
                                                    @Field("teflImg") String teflImg,
                                                    @Field("teflNumber") String teflNumber,
                                                    @Field("teacherImg") String teacherImg,
                                                    @Field("teacherNumber") String teacherNumber,
                                                    @Field("professorImg") String professorImg,
                                                    @Field("professorNumber") String professorNumber);

    /**
     * 申请成为老师--头部数据展示
     */
    @POST("api/index.php?a=jibie")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<BeTeacherBean>> applyTeacherInformation(@Field("userId") String userId,
                                                                    @Field("token") String token);

    /**
     * 申请成为老师--上传文件页面
     */
    @POST("api/index.php?")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<MyDataBean>> getMyData(@Field("a") String a);

    /**
     * 申请成为老师--添加其他资料
     */
    @POST("api/index.php?a=jibieotherdo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse2<SuccessBean>> jibieotherdo(@Field("userId") String userId,
                                                        @Field("token") String token,
                                                        @Field("type") String type,
                                                        @Field("startTime") String startTime,
                                                        @Field("endTime") String endTime,
                                                        @Field("company") String company,
                                                        @Field("job") String job,
                                                        @Field("zhize") String zhize);

    /**
     * 申请成为老师--添加其他资料
     */
    @POST("api/index.php?a=jibieotherdo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse2<SuccessBean>> jibieotherdo(@Field("userId") String userId,
                                                        @Field("token") String token,
                                                        @Field("type") String type,
                                                        @Field("startTime") String startTime,
                                                        @Field("endTime") String endTime,
                                                        @Field("school") String school,
                                                        @Field("professional") String professional,
                                                        @Field("HightEdu") String HightEdu,
                                                        @Field("img") String img);

    /**
     * 申请成为老师--删除其他资料
     */
    @POST("api/index.php?a=jibieotherdo&op=del")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse2<SuccessBean>> jibieotherdo(@Field("userId") String userId,
                                                        @Field("token") String token,
                                                        @Field("type") String type,
                                                        @Field("id") String id);

    /**
     * 申请成为老师--编辑其他资料
     */
    @POST("api/index.php?a=jibieotherdo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse2<SuccessBean>> jibieotherdo(@Field("userId") String userId,
                                                        @Field("token") String token,
                                                        @Field("type") String type,
                                                        @Field("id") String id,
                                                        @Field("startTime") String startTime,
                                                        @Field("endTime") String endTime,
                                                        @Field("school") String school,
                                                        @Field("professional") String professional,
                                                        @Field("HightEdu") String HightEdu,
                                                        @Field("img") String img);

    /**
     * 申请成为老师--编辑工作经验 (its nine Strings cannot overload jibieotherdo: the education one has nine)
     */
    @POST("api/index.php?a=jibieotherdo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse2<SuccessBean>> updateJibieotherdo(@Field("userId") String userId,
                                                              @Field("token") String token,
                                                              @Field("type") String type,
                                                              @Field("id") String id,
                                                              @Field("startTime") String startTime,
                                                              @Field("endTime") String endTime,
                                                              @Field("company") String company,
                                                              @Field("job") String job,
                                                              @Field("zhize") String zhize);

    /**
     * 获取关注列表
     */
    @POST("api/index.php?a=getMyFocus")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<MyFocusBean>> getMyFocus(@Field("page") int page);

    /**
     * 获取已购课程
     */
    @POST("api/index.php?a=getBoughtCourses")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<MyCourseBean>> getMyCourse(@Field("page") int page);

    /**
     * 获取预约列表
     */
    @POST("api/index.php?a=getMySubscribe")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<AppointmentBean>> getMyAppointment(@Field("userId") String userId,
                                                               @Field("token") String token,
                                                               @Field("type") String type,
                                                               @Field("page") int page);

    /**
     * 获取报名列表
     */
    @POST("api/index.php?a=getMyApplyForLive")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SignBean>> getMySign(@Field("userId") String userId,
                                                 @Field("token") String token,
                                                 @Field("page") int page);

    /**
     * 获取消费记录列表
     */
    @POST("api/index.php?a=getMyconsumption")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<PaymentDetailsBean>> getPaymentDetails(@Field("page") int page);

    /**
     * 学生端获取用户首页数据
     */
    @POST("api/index.php?a=StudentgethomeData")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<HomeDataBean>> getHomeData(@Field("userId") String userId,
                                                       @Field("token") String token,
                                                       @Field("type") String type,
                                                       @Field("page") int page);

    /**
     * 获取直播列表 约课
     */
    @POST("api/index.php?a=getLive")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<LiveBean>> getLiveList(@Field("c1Id") String c1Id,
                                                   @Field("c2Id") String c2Id,
                                                   @Field("page") int page);

    /**
     * 获取直播列表 已录播
     */
    @POST("api/index.php?a=getLiveBack")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<OpenClassPlaybackBean>> getLiveBack(@Field("userId") String userId,
                                                                @Field("token") String token,
                                                                @Field("page") int page);

    /**
     * 获取一级课程分类
     */
    @POST("api/index.php?a=getClass")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<CourseTypeBean>> getClass(@Field("userId") String userId,
                                                      @Field("token") String token);

    /**
     * 搜索头部热门/历史搜索
     */
    @POST("api/index.php?a=getPopularSearch")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SearchBean>> getPopularSearch(@Field("userId") String userId,
                                                          @Field("token") String token);

    /**
     * 按关键词搜索课程
     */
    @POST("api/index.php?a=getCourseData")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SearchBean>> getCourseData(@Field("userId") String userId,
                                                       @Field("token") String token,
                                                       @Field("keyword") String keyword);

    /**
     * 获取下一级课程分类
     */
    @POST("api/index.php?a=getNextCourseClassList")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<CourseClassificationBean>> getNextCourseClassList(@Field("Id") String Id);

    /**
     * 关注用户规则
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> followuser(@Field("a") String a,
                                                     @Field("writerId") String writerId);

    /**
     * 点赞针对动态操作
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> golike(@Field("a") String a,
                                                 @Field("Id") String Id);

    /**
     * 删除动态
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> delDynamic(@Field("a") String a,
                                                     @Field("Id") String Id);

    /**
     * 动态
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<InformationBean>> getDynamicList(@Field("a") String a,
                                                             @Field("uid") String uid,
                                                             @Field("page") int page);

    /**
     * 获取动态评论列表
     */
    @POST("api/index.php?a=getDynamicRemark")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<DynamicCommentBean>> getDynamicCommentList(@Field("Id") String Id,
                                                                       @Field("page") int page);

    /**
     * 获取点赞列表
     */
    @POST("api/index.php?a=getDynamicLike")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<DynamicCommentBean>> getDynamicLikeList(@Field("Id") String Id,
                                                                    @Field("page") int page);

    /**
     * 动态评论
     */
    @POST("api/index.php?a=remarkDynamic")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> releaseComment(@Field("Id") String Id,
                                                         @Field("content") String content);

    /**
     * 发布动态
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> releaseDynamic(@Field("a") String a,
                                                         @Field("content") String content,
                                                         @Field("imgs") String imgs,
                                                         @Field("video") String video);

    /**
     * 兴趣列表
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<InterestingBean>> getInterestList(@Field("a") String a);

    /**
     * 国家列表
     */
    @POST("api/index.php?a=country")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<NationalityBean>> getNationalityList(@Field("userId") String userId,
                                                                 @Field("token") String token);

    /**
     * 首页-搜索获取课程列表
     */
    @POST("api/index.php?a=getCourseList")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<CourseBean>> getCourseList(@Field("firstId") String firstId,
                                                       @Field("secondId") String secondId,
                                                       @Field("outer") String outer,
                                                       @Field("keyword") String keyword,
                                                       @Field("page") int page);

    /**
     * 课程详情
     */
    @POST("api/index.php?a=getZhiboInfo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<CourseDetailsBean>> getCourseDetails(@Field("Id") String Id,
                                                                 @Field("bid") String bid);

    /**
     * 开课提醒
     */
    @POST("api/index.php?a=checkIsLive")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<PushBean>> checkIsLive(@Field("Id") String Id,
                                                   @Field("yuyue_time") String yuyue_time);

    /**
     * 直播详情
     */
    @POST("api/index.php?a=getLiveInfo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<LiveDetailsBean>> getLiveDetails(@Field("Id") String Id);

    /**
     * 报名某个直播
     */
    @POST("api/index.php?a=signUpForLive")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> signUpForLive(@Field("Id") String Id);

    /**
     * 取消预约某个直播
     */
    @POST("api/index.php?a=unsubscribe")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> unsubscribe(@Field("Id") String Id);

    /**
     * 绑定手机号码
     */
    @POST("api/index.php")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> boundMobile(@Field("a") String a,
                                                      @Field("userId") String userId,
                                                      @Field("type") String type,
                                                      @Field("mobile") String mobile,
                                                      @Field("code") String code);

    /**
     * 获取专属优惠券
     */
    @POST("api/index.php?a=getCoupon")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<CouponBean>> getCoupon(@Field("userId") String userId,
                                                   @Field("token") String token);

    /**
     * 客服分配
     */
    @POST("api/index.php?a=KefuAssign")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<KefuAssignBean>> getKefuAssign(@Field("userId") String userId,
                                                           @Field("token") String token);

    /**
     * 微信充值
     */
    @POST("api/index.php?a=pay")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<PayWeixinBean>> getWeixinPay(@Field("userId") String userId,
                                                         @Field("token") String token,
                                                         @Field("act") String act,
                                                         @Field("paymode") String paymode,
                                                         @Field("money") String money);

    /**
     * 支付宝充值
     */
    @POST("api/index.php?a=pay")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<PayZhifubaoBean>> getZhifubaoPay(@Field("userId") String userId,
                                                             @Field("token") String token,
                                                             @Field("act") String act,
                                                             @Field("paymode") String paymode,
                                                             @Field("money") String money);

    /**
     * 预约老师
     */
    @POST("api/index.php?a=subscribeForTeacher")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> subscribeForTeacher(@Field("userId") String userId,
                                                              @Field("token") String token,
                                                              @Field("uid") String uid,
                                                              @Field("time") String time,
                                                              @Field("zhibo_id") String zhibo_id,
                                                              @Field("courseid") String courseid);

    /**
     * 购买课程
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=buyCourse")
    Observable<BaseResponse<BuyCourseBean>> buyCourse(@Field("userId") String userId,
                                                      @Field("token") String token,
                                                      @Field("Id") String Id);

    /**
     * 购买课程
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=buyCourse")
    Observable<BaseResponse<BuyCourseBean>> buyCourse(@Field("userId") String userId,
                                                      @Field("token") String token,
                                                      @Field("Id") String Id,
                                                      @Field("youid") String youid);

    /**
     * 购买录播
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=buyplayback")
    Observable<BaseResponse<BuyCourseBean>> buyPlayback(@Field("userId") String userId,
                                                        @Field("token") String token,
                                                        @Field("Id") String Id,
                                                        @Field("bid") String bid);

    /**
     * 获取老师空闲时间
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getTeacherTime")
    Observable<BaseResponse<AppointmentTimeBean>> getTeacherAppointmentTime(@Field("userId") String userId,
                                                                            @Field("token") String token,
                                                                            @Field("uid") String uid,
                                                                            @Field("courseId") String courseId);

    /**
     * 获取老师空闲时间
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getTeacherTimeShow")
    Observable<BaseResponse<AppointmentTimeBean>> getTeacherAppointmentTime(@Field("userId") String userId,
                                                                            @Field("token") String token,
                                                                            @Field("uid") String uid);
    /**
     * 录制老师打电话
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=createChannel")
    Observable<BaseResponse<CheckCallBean>> checkCallTeacher(@Field("uid") String uid);

    /**
     * 获取老师回电通道ID
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=createchatroom")
    Observable<BaseResponse<SuccessBean>> leaveChatRoom(@Field("userId") String userId,
                                                        @Field("token") String token,
                                                        @Field("Id") String Id);

    /**
     * 查看资质
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getTeacherInfo")
    Observable<BaseResponse<TeacherInfoBean>> getTeacherInfo(@Field("userId") String userId,
                                                             @Field("token") String token,
                                                             @Field("uid") String uid);

    /**
     * 上传评论
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=evaluateForTeacher")
    Observable<BaseResponse<SuccessBean>> evaluationTeacher(@Field("userId") String userId,
                                                            @Field("token") String token,
                                                            @Field("uid") String uid,
                                                            @Field("content") String content,
                                                            @Field("serve") String serve,
                                                            @Field("major") String major,
                                                            @Field("help") String help,
                                                            @Field("Id") String Id);

    /**
     * 获取老师主页
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getTeacherHomepage")
    Observable<BaseResponse<TeacherInformationBean>> getTeacherHomepage(@Field("uid") String uid);

    /**
     * 获取老师视频列表
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getUserCourse")
    Observable<BaseResponse<TeacherCourseBean>> getUserCourse(@Field("uid") String uid);

    /**
     * 获取评论
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getEvaluation")
    Observable<BaseResponse<EvaluationBean>> getMyEvaluation(@Field("userId") String userId,
                                                             @Field("token") String token,
                                                             @Field("uid") String uid,
                                                             @Field("page") int page);

    /**
     * 查询更多折扣
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getTeacherCourseData")
    Observable<BaseResponse<TeacherCourseBean>> getTeacherCourseData(@Field("teacherId") String teacherId,
                                                                     @Field("type") String type);

    /**
     * 查询作业
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=getHomework")
    Observable<BaseResponse<CourseAfterBean>> getCourseAfter(@Field("userId") String userId,
                                                             @Field("token") String token,
                                                             @Field("page") int page);

    /**
     * 提交作业
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=upLoadHomework")
    Observable<BaseResponse<SuccessBean>> upLoadHomework(@Field("userId") String userId,
                                                         @Field("token") String token,
                                                         @Field("zhibo_id") String zhibo_id,
                                                         @Field("time") String time,
                                                         @Field("voice") String voice,
                                                         @Field("text") String text,
                                                         @Field("img") String img,
                                                         @Field("file") String file);

    /**
     * 查询点评
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=uploadApprovalShow")
    Observable<BaseResponse<HomeworkBean>> checkHomework(@Field("userId") String userId,
                                                         @Field("token") String token,
                                                         @Field("student_id") String student_id,
                                                         @Field("zhibo_id") String zhibo_id,
                                                         @Field("time") String time);

    /**
     * 买礼物
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=brushGifts")
    Observable<BaseResponse<SuccessBean>> buyGift(@Field("userId") String userId,
                                                  @Field("token") String token,
                                                  @Field("zhibo_id") String zhibo_id,
                                                  @Field("gift_id") String gift_id,
                                                  @Field("num") String num);

    /**
     * 获取礼物列表
     */
    @Headers({"url_type:base"})
    @FormUrlEncoded
    @POST("api/index.php?a=gifts")
    Observable<BaseResponse<GiftBean>> getGiftList(@Field("userId") String userId,
                                                   @Field("token") String token);

    /**
     * 上传文件
     */
    @POST("api/index.php?a=upload")
    @Multipart
    @Headers({"url_type:base"})
    Observable<BaseResponse<FileBean>> uploadFile(@Query("userId") String userId,
                                                  @Query("token") String token,
                                                  @Part MultipartBody.Part file);

    /**
     * 更改个人信息
     */
    @POST("api/index.php?a=StudenteditInfo")
    @FormUrlEncoded
    @Headers({"url_type:base"})
    Observable<BaseResponse<SuccessBean>> updateInfo(@Field("userId") String userId,
                                                     @Field("token") String token,
                                                     @Field("via") String via,
                                                     @Field("name") String name,
                                                     @Field("mobile") String mobile,
                                                     @Field("tally") String tally,
                                                     @Field("sex") String sex,
                                                     @Field("birth_year") String birth_year,
                                                     @Field("birth_month") String birth_month,
                                                     @Field("birth_day") String birth_day,
                                                     @Field("year") String year);


}
