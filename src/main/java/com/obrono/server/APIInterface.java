/*
 * Declares the backend endpoints as a Retrofit interface, whose implementation comes from one of
 * APIClient's Retrofit instances; those supply the base URL, Gson and headers. The methods fall
 * into the encodings that APIClient's client types cover: @FormUrlEncoded fields, @Body JSON
 * objects, @Multipart part lists, plain GETs and a raw download. Fixed paths start with a slash
 * and so resolve from the root of BASE_URL. @Url methods take a URL or path built by the caller,
 * which Retrofit resolves against that base. Every call also carries the device, version and
 * bearer headers added by APIClient's interceptor, so no method declares them.
 */
package com.obrono.server;

import com.obrono.server.data.Account;
import com.obrono.server.data.Answer;
import com.obrono.server.data.Count;
import com.obrono.server.data.DetailedUser;
import com.obrono.server.data.Location;
import com.obrono.server.data.Question;
import com.obrono.server.data.ReferInfo;
import com.obrono.server.data.RegisterAccount;
import com.obrono.server.data.Setting;
import com.obrono.server.data.Subscription;
import com.obrono.server.data.UserSearch;
import com.obrono.server.data.auth.AuthCredential;
import com.obrono.server.message.AccountVerification;
import com.obrono.server.message.AddPhotoResponse;
import com.obrono.server.message.CommentMomentResponse;
import com.obrono.server.message.GetAvailablePlanResponse;
import com.obrono.server.message.GetCityResponse;
import com.obrono.server.message.GetCoinResponse;
import com.obrono.server.message.GetCompanyResponse;
import com.obrono.server.message.GetConversationResponse;
import com.obrono.server.message.GetJobTitleResponse;
import com.obrono.server.message.GetMessageResponse;
import com.obrono.server.message.GetRedeemVIPPlanResponse;
import com.obrono.server.message.GetRegionResponse;
import com.obrono.server.message.GetUniversityResponse;
import com.obrono.server.message.GetUpdateResponse;
import com.obrono.server.message.GetUserPublicResponse;
import com.obrono.server.message.GetWeChatPrepayIDResponse;
import com.obrono.server.message.IntegerResponse;
import com.obrono.server.message.LikeMomentResponse;
import com.obrono.server.message.LoginResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.server.message.PublishMomentResponse;
import com.obrono.server.message.QuestionListResponse;
import com.obrono.server.message.ReadConversationResponse;
import com.obrono.server.message.SendMessageResponse;
import com.obrono.server.message.StartLivenessResponse;
import com.obrono.server.message.UpgradeVIPResponse;
import com.obrono.server.message.UserSearchResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIInterface {
    @FormUrlEncoded
    @POST("/api/account/login")
    Call<LoginResponse> login(@FieldMap Map<String, String> fieldMap);

    /**
     * The credential is written by the Gson of whichever client created this interface. Only
     * APIClient's json client registers AuthCredentialJsonSerializer, so this method and
     * bindAuthProvider get that serializer only through getJsonClient.
     */
    @POST("/api/account/auth/login")
    Call<LoginResponse> authLogin(@Body AuthCredential credential);

    @POST("/api/account/auth/bind")
    Call<PostResponse> bindAuthProvider(@Body AuthCredential credential);

    /**
     * Retrofit skips a null provider, so the form is then sent with no fields.
     */
    @FormUrlEncoded
    @POST("/api/account/auth/unbind")
    Call<PostResponse> unbindAuthIdentity(@Field("provider") String provider);

    /**
     * Takes the same body type as registerAccount, but this step answers with a plain
     * PostResponse, while registerAccount returns a LoginResponse.
     */
    @POST("/api/account/preregister")
    Call<PostResponse> preRegisterAccount(@Body RegisterAccount preRegisterAccount);

    @POST("/api/account/register")
    Call<LoginResponse> registerAccount(@Body RegisterAccount preRegisterAccount);

    /**
     * Has no parameters, so Retrofit sends an empty body. The session is identified only by the
     * Authorization header the interceptor adds, so a stored token must already exist.
     */
    @POST("/api/account/validate_session")
    Call<LoginResponse> validateSession();

    /**
     * The flag travels as a string query parameter, and passing null leaves the parameter out.
     */
    @GET("/api/account/profile")
    Call<Account> getAccount(@Query("includeAvatarReplacement") String includeAvatarReplacement);

    @FormUrlEncoded
    @POST("/api/account/send_auth_code")
    Call<PostResponse> sendAuthCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/verify_auth_code")
    Call<PostResponse> verifyAuthCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/sendToSupport")
    Call<PostResponse> sendToSupport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/send_code")
    Call<PostResponse> sendCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/auth/send_phone_code")
    Call<PostResponse> sendPhoneAuthCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/api/account/sendPasswordResetEmail")
    Call<PostResponse> sendPasswordResetEmail(@FieldMap Map<String, String> map);

    @POST("/api/account/profile")
    Call<PostResponse> updateAccount(@Body Account account);

    @POST("/api/account/setting")
    Call<PostResponse> updateSetting(@Body Setting account);

    /**
     * Each element is added as it stands, so the caller sets every part's name, file name and
     * media type.
     */
    @Multipart
    @POST("/api/account/photos")
    Call<AddPhotoResponse> uploadPhoto(@Part() List<MultipartBody.Part> images);

    @Multipart
    @POST("/api/account/publish_moment_v2")
    Call<PublishMomentResponse> publishMoment(@Part() List<MultipartBody.Part> images);

    /**
     * A list field repeats the key for each element in list order: IDs 5 then 2 give
     * photos[]=5&photos[]=2.
     */
    @FormUrlEncoded
    @POST("/api/account/photos/reorder")
    Call<PostResponse> reorderPhoto(@Field("photos[]") List<Long> photoIDs);

    /**
     * The parameter named sinceTimestamp is sent under the field name sequence, with the long
     * written as decimal text.
     */
    @FormUrlEncoded
    @POST("/api/account/updates")
    Call<GetUpdateResponse> getUpdates(@Field("categories[]") List<String> categories, @Field("sequence") long sinceTimestamp);

    /**
     * Both the URL and the form fields come from the caller; no path is fixed here.
     */
    @FormUrlEncoded
    @POST
    Call<GetUpdateResponse> selectUserMoments(@Url String url, @Field("sequence") long sequence);

    @FormUrlEncoded
    @POST
    Call<GetUpdateResponse> selectUpdatesByIDs(@Url String url, @Field("updateIDs[]") List<Long> categories);


    @GET("/api/users/followers/total_new")
    Call<IntegerResponse> getTotalNewFollowers();

    @GET("/api/users/visitors/total_new")
    Call<IntegerResponse> getTotalNewVisitors();

    /**
     * From here on, the caller encodes the target, including any ID, into the URL, and these POSTs
     * carry an empty body.
     */
    @POST
    Call<PostResponse> uncompleteUpgrade(@Url String url);

    @POST
    Call<PostResponse> deletePhoto(@Url String url);

    @POST
    Call<PostResponse> deleteMoment(@Url String url);

    @POST
    Call<PostResponse> deleteComment(@Url String url);

    @POST("/api/account/deactivate/ratelimit")
    Call<PostResponse> deactivateAccount();

    @POST("/api/account/delete")
    Call<PostResponse> deleteAccount();

    /**
     * Answers with a Question body rather than a PostResponse.
     */
    @POST
    Call<Question> skipQuestion(@Url String url);

    @POST("/api/account/questions/answer")
    Call<Question> answerQuestion(@Body Answer answer);

    @GET("/api/account/setting")
    Call<Setting> getSetting();

    @POST("/api/account/resend_verification_email")
    Call<PostResponse> resendVerificationEmail();

    @GET("/api/account/verify")
    Call<AccountVerification> getAccountVerification();

    @POST
    Call<PostResponse> deleteConversation(@Url String url);

    @FormUrlEncoded
    @POST("/api/messages/conversations")
    Call<GetConversationResponse> getConversations(@FieldMap() Map<String, String> map);

    @POST
    Call<ReadConversationResponse> readConversation(@Url String url);

    @POST
    Call<PostResponse> archiveConversation(@Url String url);

    @FormUrlEncoded
    @POST("/api/messages")
    Call<GetMessageResponse> getMessages(@FieldMap Map<String, String> map);

    @POST
    Call<PostResponse> readMessage(@Url String url);

    @POST
    Call<PostResponse> playMessage(@Url String url);

    @FormUrlEncoded
    @POST("/api/messages/send")
    Call<SendMessageResponse> sendMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/messages/send_call_status")
    Call<SendMessageResponse> sendCallStatus(@FieldMap Map<String, String> map);

    @Multipart
    @POST("/api/messages/send_picture")
    Call<SendMessageResponse> sendPhoto(@Part() List<MultipartBody.Part> photos);

    @Multipart
    @POST("/api/messages/send_voice")
    Call<SendMessageResponse> sendVoice(@Part() List<MultipartBody.Part> voices);

    /**
     * These GET variants resolve the caller's URL the same way, so any query string must already
     * be part of it.
     */
    @GET
    Call<QuestionListResponse> selectQuestion(@Url String url);

    @GET
    Call<QuestionListResponse> selectQuestionForCompare(@Url String url);

    /**
     * The IDs go as repeated answerIDs[] fields, in list order, to the caller's URL.
     */
    @FormUrlEncoded
    @POST
    Call<QuestionListResponse> selectQuestionByIDsForCompare(@Url String url, @Field("answerIDs[]") List<Long> answerIDs);

    @GET
    Call<UserSearchResponse> searchUser(@Url String url);

    @GET("/api/users/get_search")
    Call<UserSearch> getUserSearch();

    @POST("/api/users/update_search")
    Call<PostResponse> updateUserSearch(@Body UserSearch setting);

    @GET("/api/location/current_city")
    Call<Location> getCurrentCity();

    @GET
    Call<UserSearchResponse> getConnectionUser(@Url String url);

    @GET
    Call<DetailedUser> getUserDetail(@Url String url);

    @GET
    Call<GetUserPublicResponse> getUserDetailPublic(@Url String url);

    @FormUrlEncoded
    @POST
    Call<UserSearchResponse> getUserByIDs(@Url String url, @Field("userIDs[]") List<Long> ids);


    /**
     * The argument is used as the URL, so a bare ID would be resolved as a relative path against
     * BASE_URL.
     */
    @POST
    Call<PostResponse> stopPromotion(@Url String promotionID);

    @GET("/api/account/coin")
    Call<GetCoinResponse> getCoins();

    @POST
    Call<PostResponse> doUserAction(@Url String url);

    @FormUrlEncoded
    @POST
    Call<LikeMomentResponse> likeUpdate(@Url String url, @FieldMap Map<String, String> fieldMap);

    @POST
    Call<PostResponse> callAllowed(@Url String url);

    @FormUrlEncoded
    @POST
    Call<PostResponse> updateIntroduction(@Url String url, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST
    Call<CommentMomentResponse> commentUpdate(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * Here the field map comes before the URL; Retrofit binds parameters by annotation, so this
     * order only matters to callers.
     */
    @FormUrlEncoded
    @POST
    Call<PostResponse> reportUser(@FieldMap Map<String, String> fieldMap, @Url String url);

    @FormUrlEncoded
    @POST
    Call<PostResponse> reportUpdate(@FieldMap Map<String, String> fieldMap, @Url String url);

    @FormUrlEncoded
    @POST("/api/account/coin/add")
    Call<PostResponse> addCoin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/coin/add_by_stripe")
    Call<PostResponse> addCoinByStripe(@FieldMap Map<String, String> map);

    @Multipart
    @POST("/api/account/verify/photo")
    Call<PostResponse> verifyProfilePhoto(@Part List<MultipartBody.Part> images);

    @FormUrlEncoded
    @POST
    Call<PostResponse> verifyPhoneNumberSendCode(@Url String url, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST
    Call<PostResponse> verifyPhoneNumberCheckCode(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * Retrofit turns the Double values into text with its string conversion, so 31.5 is sent as
     * 31.5.
     */
    @FormUrlEncoded
    @POST
    Call<PostResponse> verifyLocation(@Url String url, @FieldMap Map<String, Double> fieldMap);

    /**
     * The same Subscription type is sent and returned, as in the VIP subscription pair further
     * down.
     */
    @POST("/api/account/invisible/subscription")
    Call<Subscription> updateInvisibleSubscription(@Body Subscription subscription);

    @GET("/api/account/invisible/subscription")
    Call<Subscription> getInvisibleSubscription();

    @FormUrlEncoded
    @POST
    Call<PostResponse> updateInvisibleState(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * A form request that answers with a Subscription object rather than a PostResponse.
     */
    @FormUrlEncoded
    @POST("/api/account/vip/upgrade")
    Call<Subscription> upgradeToVIP(@FieldMap() Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/vip/redeem")
    Call<PostResponse> redeemVIP(@FieldMap() Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/pay/wechat/prepay")
    Call<GetWeChatPrepayIDResponse> getWeChatPrepayID(@FieldMap() Map<String, String> map);

    @GET
    Call<ReferInfo> getReferInfo(@Url String url);

    @POST("/api/account/vip/subscription")
    Call<Subscription> updateSubscription(@Body Subscription subscription);

    @GET("/api/account/vip/subscription")
    Call<Subscription> getSubscription();

    @FormUrlEncoded
    @POST("/api/account/vip/subscribe_stripe")
    Call<UpgradeVIPResponse> subscribeByStripe(@FieldMap Map<String, String> map);

    @GET
    Call<GetAvailablePlanResponse> getAvailableVIPPlan(@Url String url);

    @GET
    Call<GetRedeemVIPPlanResponse> getRedeemVIPPlan(@Url String url);

    @GET
    Call<GetRegionResponse> getRegions(@Url String url);

    @GET
    Call<GetCityResponse> getCities(@Url String url);

    @GET
    Call<GetUniversityResponse> getUniversities(@Url String url);

    @GET
    Call<GetCompanyResponse> getCompanies(@Url String url);

    @GET
    Call<GetJobTitleResponse> getJobTitles(@Url String url);

    /**
     * Fetches counts with a POST rather than a GET, so the request carries an empty body.
     */
    @POST
    Call<Count> getCounts(@Url String url);

    @POST("/api/account/check_moment_limit")
    Call<PostResponse> checkMomentPublishLimit();

    @POST("/api/account/liveness/start")
    Call<StartLivenessResponse> startLiveness();

    @POST("/api/account/liveness/complete")
    Call<PostResponse> completeLiveness();

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
