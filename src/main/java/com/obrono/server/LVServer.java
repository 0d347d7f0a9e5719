/*
 * Builds and returns Retrofit Call objects for the app's server API, turning plain arguments into
 * URLs, form maps, JSON bodies or multipart parts. Every method creates a fresh APIInterface proxy
 * from one of the APIClient factories (form, GET, JSON, multipart or download) and hands back an
 * unexecuted Call, so the caller chooses whether to run it synchronously or to enqueue it.
 * downloadFile is the exception: it enqueues its own call and writes the response to disk through
 * writeResponseBodyToDisk before it reports to a DownloadHandler. Some requests read shared app
 * state, such as the profile language taken from ObronoApplication's context. The two
 * payment-recording methods sign their fields with the environment key from getClientKey.
 */
package com.obrono.server;

import android.content.Context;
import android.net.Uri;

import com.obrono.ObronoApplication;
import com.obrono.activity.account.question.QuestionCompareFragment;
import com.obrono.activity.account.vip.PaymentGateway;
import com.obrono.activity.connection.ConnectionType;
import com.obrono.activity.search.SearchSort;
import com.obrono.config.LVConfig;
import com.obrono.server.data.Account;
import com.obrono.server.data.Answer;
import com.obrono.server.data.Count;
import com.obrono.server.data.DetailedUser;
import com.obrono.server.data.Location;
import com.obrono.server.data.Photo;
import com.obrono.server.data.Question;
import com.obrono.server.data.ReferInfo;
import com.obrono.server.data.RegisterAccount;
import com.obrono.server.data.Setting;
import com.obrono.server.data.Subscription;
import com.obrono.server.data.UserSearch;
import com.obrono.server.data.VIPPlan;
import com.obrono.server.data.auth.AuthCredential;
import com.obrono.server.data.auth.AuthProvider;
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
import com.obrono.util.AppUtil;
import com.obrono.util.MessageUtil;
import com.obrono.util.SecurityUtil;
import com.obrono.util.UserOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no fields, so calls can be made from anywhere in any order. The factory chosen in each
 * method is the only client-side difference between requests that otherwise look alike, so
 * changing a method's factory changes how its request is built.
 */
public class LVServer {
    /**
     * Picks the key by LVConfig.isProductionEnv() on every call. The result is used only as the
     * final piece of the signature text in upgradeToVIP and addCoin, so switching environment
     * changes every signature those two methods produce.
     */
    private static String getClientKey() {
        if (LVConfig.isProductionEnv()) {
            return "PRODUCTION_CLIENT_KEY_PLACEHOLDER";
        }
        return "TESTING_CLIENT_KEY_PLACEHOLDER";
    }

    /**
     * Adds no parameters of its own. It returns the same LoginResponse type as login,
     * registerAccount and authLogin, so one result handler can serve all of them.
     */
    public static Call<LoginResponse> validateSession() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.validateSession();
    }

    /**
     * Sends every value as a form string: isAuto becomes "true" or "false", the device fields come
     * from the passed context, and supportCode is always "true". verifyCode is placed in the map
     * as given, even when it is null.
     */
    public static Call<LoginResponse> login(String email, String password, Context context, boolean isAuto, String verifyCode) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("username", email);
        data.put("password", password);
        data.put("auto", isAuto ? "true" : "false");
        data.put("deviceType", "android");
        data.put("deviceID", UserOperation.getDeviceId(context));
        data.put("appVersion", AppUtil.getVersionName(context));
        data.put("code", verifyCode);
        data.put("supportCode", "true");
        // Reads the language from the application context rather than the context parameter, so
        // the profile language is the same whichever screen calls login.
        data.put("language", UserOperation.getProfileLanguage(ObronoApplication.getContext()).getValue());
        return api.login(data);
    }

    /**
     * Puts the profile language next to the email, the same way login and preRegisterAccount do.
     */
    public static Call<PostResponse> sendPasscode(String email) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("language", UserOperation.getProfileLanguage(ObronoApplication.getContext()).getValue());
        return api.sendCode(data);
    }

    /**
     * Posts an empty map, so the request carries only what the form client adds on its own.
     */
    public static Call<PostResponse> sendAuthCode() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        return api.sendAuthCode(data);
    }

    /**
     * Sends only the code.
     */
    public static Call<PostResponse> verifyAuthCode(String code) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        return api.verifyAuthCode(data);
    }

    /**
     * Uses the same api.verifyAuthCode endpoint as verifyAuthCode and adds the email field next to
     * the code.
     */
    public static Call<PostResponse> verifyPasscode(String email, String code) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("code", code);
        return api.verifyAuthCode(data);
    }

    /**
     * Builds a paged search URL from four values. For example, startIndex 0, lastId 0, a sort with
     * numVal 2 and fetchLimit 20 give "/api/users/search?start=0&last-id=0&sort=2&fetch-limit=20".
     * sortBy must not be null because its numVal is read.
     */
    public static Call<UserSearchResponse> searchUser(long startIndex, long lastId, SearchSort sortBy,
                               int fetchLimit) {
        String url = "/api/users/search?start=" + startIndex + "&last-id=" + lastId +
                "&sort=" + sortBy.numVal  + "&fetch-limit=" + fetchLimit;
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.searchUser(url);
    }

    public static Call<UserSearchResponse> getConnectionUser(long startIndex, ConnectionType type) {
        // A startIndex of 0 means the first page and adds no query. Any other value becomes a
        // cursor, so startIndex 123 appends "?before=123" to the type's path segment.
        String url = "/api/users/" + type.getValue() + (startIndex == 0 ? "" : "?before=" + startIndex);
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getConnectionUser(url);
    }

    /**
     * The path is fixed. The ID list is handed to APIInterface as a separate argument, and that
     * interface decides how the list is encoded.
     */
    public static Call<UserSearchResponse> getUserByIDs(List<Long> userIDs) {
        String url = "/api/users/users";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.getUserByIDs(url, userIDs);
    }

    public static Call<ReferInfo> getReferInfo() {
        String url = "/api/account/refer_info";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.getReferInfo(url);
    }

    public static Call<UserSearch> getUserSearch() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getUserSearch();
    }

    /**
     * Uses the JSON client because a whole UserSearch object is sent, unlike the field maps used
     * by the form methods.
     */
    public static Call<PostResponse> updateUserSearch(UserSearch userSearch) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.updateUserSearch(userSearch);
    }

    /**
     * Joins countryID, term, cityOnly and size into the query in that order, inserting the term as
     * given.
     */
    public static Call<GetCityResponse> getCities(int countryID, String term, int size, boolean cityOnly) {
        String url = "/api/location/cities?countryID=" + countryID + "&term=" + term + "&city_only=" +
                cityOnly + "&size=" + size;
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getCities(url);
    }

    public static Call<GetCityResponse> getCitiesForSearch(String countryCode, String term, int size, boolean cityOnly, boolean includeMetro) {
        // A null term becomes an empty string, and the rest is lowercased. Uri.encode then
        // percent-encodes it, so "New York" is sent as "new%20york" and characters such as &
        // cannot split the query.
        term = term == null ? "" : term.toLowerCase();
        String url = "/api/location/cities?countryCode=" + countryCode +
                "&term=" + Uri.encode(term) +
                "&city_only=" + cityOnly +
                "&include_metro=" + includeMetro +
                "&size=" + size;
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getCities(url);
    }

    /**
     * Like getCompanies and getJobTitles below, this is an autocomplete-style lookup: the term and
     * the result size go straight into the query string.
     */
    public static Call<GetUniversityResponse> getUniversities(String term, int size) {
        String url = "/api/account/universities?term=" + term + "&size=" + size;
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getUniversities(url);
    }

    public static Call<GetCompanyResponse> getCompanies(String term, int size) {
        String url = "/api/account/companies?term=" + term + "&size=" + size;
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getCompanies(url);
    }

    public static Call<GetJobTitleResponse> getJobTitles(String term, int size) {
        String url = "/api/account/job_titles?term=" + term + "&size=" + size;
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getJobTitles(url);
    }

    /**
     * Takes no arguments; the region list is fetched from a fixed path under /api/updates.
     */
    public static Call<GetRegionResponse> getRegions() {
        String url = "/api/updates/regions";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getRegions(url);
    }

    public static Call<DetailedUser> getUserDetail(long userID) {
        // Delegates with internal set to false, so the plain path "/api/users/{id}" is used.
        return getUserDetail(userID, false);
    }

    public static Call<DetailedUser> getUserDetail(long userID, boolean internal) {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        String url = "/api/users/" + userID;
        // With internal set, user 42 is requested as "/api/users/42/?internal=1". The slash before
        // the query belongs to the appended text.
        if(internal) {
            url += "/?internal=1";
        }
        return api.getUserDetail(url);
    }

    public static Call<GetUserPublicResponse> getUserDetailPublic(long userID) {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        // Goes to a separate "/public" path and returns GetUserPublicResponse instead of
        // DetailedUser.
        String url = "/api/users/" + userID + "/public";
        return api.getUserDetailPublic(url);
    }

    public static Call<SendMessageResponse> sendMessage(long toUserID, String message, MessageUtil.TEMPLATE template) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("receiverId", Long.toString(toUserID));
        data.put("message", message);

        // The template is optional: when it is null the key is left out of the form entirely
        // rather than sent empty.
        if (template != null) {
            data.put("template", template.getValue());
        }

        return api.sendMessage(data);
    }

    /**
     * Both enums must not be null because their wire strings are read. For example, VIDEO_CALL
     * with COMPLETED and a 65-second call sends type "video_call", status "completed" and duration
     * "65".
     */
    public static Call<SendMessageResponse> sendCallStatus(long toUserID, int duration, MessageType type, RTCallStatus status) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("receiverId", Long.toString(toUserID));
        data.put("duration", Integer.toString(duration));
        data.put("type", type.getStringValue());
        data.put("status", status.getStringValue());

        return api.sendCallStatus(data);
    }

    public static Call<SendMessageResponse> sendPhoto(File file, long toUserID) {
        APIInterface api = APIClient.getMultiPartFormClient().create(APIInterface.class);

        List<MultipartBody.Part> parts = new ArrayList<>();
        // The file part is always named "file" with the file name "image.jpg", whatever the real
        // file is called. OkHttp's file RequestBody reads the file when the request is written, so
        // the file must still exist when the returned Call runs.
        parts.add(
                MultipartBody.Part.createFormData(
                        "file",
                        "image.jpg",
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file)));

        parts.add(MultipartBody.Part.createFormData("receiverId", Long.toString(toUserID)));

        return api.sendPhoto(parts);
    }

    public static Call<SendMessageResponse> sendVoice(File file, int voiceLength, long toUserID) {
        APIInterface api = APIClient.getMultiPartFormClient().create(APIInterface.class);

        List<MultipartBody.Part> parts = new ArrayList<>();
        // Unlike sendPhoto, the file part is given an empty file name. The recording length
        // travels as a separate text part.
        parts.add(
                MultipartBody.Part.createFormData(
                        "file",
                        "",
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file)));

        parts.add(MultipartBody.Part.createFormData("receiverId", Long.toString(toUserID)));
        parts.add(MultipartBody.Part.createFormData("voiceLength", Integer.toString(voiceLength)));

        return api.sendVoice(parts);
    }

    /**
     * Shared builder for per-user actions: user 42 with "follow" posts to "/api/users/42/follow".
     * The public wrappers below differ only in the action segment, so a new action needs only a
     * new one-line wrapper.
     */
    private static Call<PostResponse> doUserAction(long targetUserID, String action) {
        String url = "/api/users/" + targetUserID + "/" + action;
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.doUserAction(url);
    }

    /**
     * The start/stop, block/unblock, follow/unfollow, like/unlike and hide/unhide methods come in
     * pairs. Each pair posts to two sibling paths, and the server keeps the resulting state.
     */
    public static Call<PostResponse> startAutoTranslate(long targetUserID) {
        return doUserAction(targetUserID, "start_translate");
    }

    public static Call<PostResponse> stopAutoTranslate(long targetUserID) {
        return doUserAction(targetUserID, "stop_translate");
    }

    public static Call<PostResponse> blockCall(long targetUserID) {
        return doUserAction(targetUserID, "block_call");
    }

    public static Call<PostResponse> unblockCall(long targetUserID) {
        return doUserAction(targetUserID, "unblock_call");
    }

    public static Call<PostResponse> followUser(long targetUserID) {
        return doUserAction(targetUserID, "follow");
    }

    public static Call<PostResponse> unfollowUser(long targetUserID) {
        return doUserAction(targetUserID, "unfollow");
    }

    public static Call<PostResponse> likeUser(long targetUserID) {
        return doUserAction(targetUserID, "like");
    }

    public static Call<PostResponse> unlikeUser(long targetUserID) {
        return doUserAction(targetUserID, "unlike");
    }

    public static Call<PostResponse> blockUser(long targetUserID) {
        return doUserAction(targetUserID, "block");
    }

    public static Call<PostResponse> unblockUser(long targetUserID) {
        return doUserAction(targetUserID, "unblock");
    }

    public static Call<PostResponse> hideUser(long targetUserID) {
        return doUserAction(targetUserID, "hide");
    }

    public static Call<PostResponse> unhideUser(long targetUserID) {
        return doUserAction(targetUserID, "unhide");
    }

    /**
     * Unlike the other actions, connect has no opposite method in this class.
     */
    public static Call<PostResponse> connectUser(long targetUserID) { return doUserAction(targetUserID, "connect"); }

    /**
     * The reason goes in the form body and the target user goes in the path. The raw Map type
     * means the map's value types are not checked at compile time.
     */
    public static Call<PostResponse> reportUser(long targetUserID, String reason) {
        String url = "/api/users/" + targetUserID + "/report";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map data = new HashMap();
        data.put("reason", reason);

        return api.reportUser(data, url);
    }

    /**
     * Has the same shape as reportUser, but the path is under /api/updates and names an update ID
     * instead of a user.
     */
    public static Call<PostResponse> reportUpdate(long updateID, String reason) {
        String url = "/api/updates/" + updateID + "/report";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map data = new HashMap();
        data.put("reason", reason);

        return api.reportUpdate(data, url);
    }

    /**
     * Asks about one target user through its "/call_allowed" path and returns the plain
     * PostResponse result.
     */
    public static Call<PostResponse> callAllowed(long targetUserID) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/users/" + targetUserID + "/call_allowed";
        return api.callAllowed(url);
    }

    /**
     * This method and getTotalNewFollowers return an IntegerResponse count and take no arguments.
     */
    public static Call<IntegerResponse> getTotalNewVisitors() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getTotalNewVisitors();
    }

    public static Call<IntegerResponse> getTotalNewFollowers() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getTotalNewFollowers();
    }

    public static Call<Account> getAccount() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        // Always passes the literal "true" as the single argument, so every caller gets the same
        // variant of the account.
        return api.getAccount("true");
    }

    public static Call<Setting> getSetting() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getSetting();
    }

    /**
     * The whole Account object is serialized by the JSON client, as with updateSetting and
     * updateUserSearch.
     */
    public static Call<PostResponse> updateAccount(Account account) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.updateAccount(account);
    }

    public static Call<PostResponse> updateInvisibleState(boolean enable) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/invisible/enable";
        Map<String, String> data = new HashMap<>();
        // The flag is sent as the string "true" or "false" to one fixed path, so the same call
        // both enables and disables.
        data.put("enable", enable ? "true" : "false");

        return api.updateInvisibleState(url, data);
    }

    /**
     * The question ID goes in the path, while the answer and its duration go in the form body. For
     * example, question 5 posts to "/api/account/introduction/5".
     */
    public static Call<PostResponse> updateIntroduction(int questionID, String answer, int duration) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/introduction/" + questionID;
        Map data = new HashMap();
        data.put("answer", answer);
        data.put("duration", String.valueOf(duration));

        return api.updateIntroduction(url, data);
    }

    /**
     * The list is passed on as given; its element order is the order the server receives.
     */
    public static Call<PostResponse> reorderPhoto(List<Long> reorderList) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.reorderPhoto(reorderList);
    }

    public static Call<AddPhotoResponse> uploadPhoto(File file, File thumbnail) {
        // Delegates with the category "p".
        return uploadPhoto(file, thumbnail, "p");
    }

    public static Call<AddPhotoResponse> uploadPhoto(File file, File thumbnail, String category) {
        APIInterface api = APIClient.getMultiPartFormClient().create(APIInterface.class);

        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(
                MultipartBody.Part.createFormData(
                        "file",
                        "image.jpg",
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file)));

        // A second part named "thumbnail" is sent alongside the main image, so both files must
        // exist when the request is written.
        parts.add(
                MultipartBody.Part.createFormData(
                        "thumbnail",
                        "thumbnail.jpg",
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                thumbnail)));

        // A null or empty category leaves the category part out of the request instead of sending
        // a blank value.
        if(category != null && !category.isEmpty()) {
            parts.add(MultipartBody.Part.createFormData("category", category));
        }

        return api.uploadPhoto(parts);
    }

    /**
     * Builds the proxy and the call in one chain; no parameters are sent.
     */
    public static Call<PostResponse> checkMomentPublishLimit() {
        return APIClient
                .getFormClient()
                .create(APIInterface.class)
                .checkMomentPublishLimit();
    }

    public static Call<PublishMomentResponse> publishMoment(List<File> files, String region, int restriction,
                                   String description, boolean isPromotion) {
        APIInterface api = APIClient.getMultiPartFormClient().create(APIInterface.class);
        List<MultipartBody.Part> parts = new ArrayList<>();

        // at most 9 images are attached
        for (int i = 0; i < files.size() && i < 9; i++) {
            // Parts are numbered from zero. With 12 files, parts file0 to file8 are sent and the
            // last three files are ignored without an error.
            parts.add(
                    MultipartBody.Part.createFormData(
                            "file" + i,
                            "image.jpg",
                            RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    files.get(i))));
        }

        parts.add(MultipartBody.Part.createFormData("description", description));
        parts.add(MultipartBody.Part.createFormData("region", region));
        // The restriction argument is sent under the key "duration", so the server field name
        // differs from the parameter name.
        parts.add(MultipartBody.Part.createFormData("duration", Integer.toString(restriction)));
        // isPromotion is sent under the key "free" as the string "true" or "false".
        parts.add(MultipartBody.Part.createFormData("free", isPromotion ? "true" : "false"));
        return api.publishMoment(parts);
    }

    public static Call<PostResponse> verifyProfilePhoto(File file, String gesture) {
        APIInterface api = APIClient.getMultiPartFormClient().create(APIInterface.class);

        List<MultipartBody.Part> parts = new ArrayList<>();
        // Here the image part is named "photo" rather than "file", and the gesture travels as a
        // separate text field.
        parts.add(
                MultipartBody.Part.createFormData(
                        "photo",
                        "image.jpg",
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file)));

        parts.add(MultipartBody.Part.createFormData("gesture", gesture));
        return api.verifyProfilePhoto(parts);
    }

    /**
     * This method and completeLiveness send no parameters. Only the start call returns data, as a
     * StartLivenessResponse.
     */
    public static Call<StartLivenessResponse> startLiveness() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.startLiveness();
    }

    public static Call<PostResponse> completeLiveness() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.completeLiveness();
    }

    public static Call<PostResponse> deletePhoto(Photo photo) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        // Reads photo.id, so the photo must not be null. For example, photo 9 is deleted through
        // "/api/account/photos/9/delete".
        return api.deletePhoto("/api/account/photos/" + photo.id + "/delete");
    }

    public static Call<PostResponse> updateSetting(Setting setting) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.updateSetting(setting);
    }

    /**
     * Returns the updated Subscription rather than a bare PostResponse, so the caller can take the
     * new state from the reply.
     */
    public static Call<Subscription> updateSubscription(Subscription subscription) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.updateSubscription(subscription);
    }

    public static Call<Subscription> updateInvisibleSubscription(Subscription subscription) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.updateInvisibleSubscription(subscription);
    }

    /**
     * This getter and getInvisibleSubscription also use the JSON client, unlike most reads in this
     * class, which use the GET client.
     */
    public static Call<Subscription> getSubscription() {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.getSubscription();
    }

    public static Call<Subscription> getInvisibleSubscription() {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.getInvisibleSubscription();
    }

    public static Call<PostResponse> resendVerificationEmail() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.resendVerificationEmail();
    }

    /**
     * Sends only the question text in the form body.
     */
    public static Call<PostResponse> sendToSupport(String question) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("question", question);
        return api.sendToSupport(data);
    }

    /**
     * deactivateAccount and deleteAccount take no arguments and target separate endpoints.
     */
    public static Call<PostResponse> deactivateAccount() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.deactivateAccount();
    }

    public static Call<PostResponse> deleteAccount() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.deleteAccount();
    }

    public static Call<Location> getCurrentCity() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getCurrentCity();
    }

    /**
     * Returns a LoginResponse, so a successful registration can be handled like a login.
     */
    public static Call<LoginResponse> registerAccount(RegisterAccount account) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.registerAccount(account);
    }

    public static Call<PostResponse> preRegisterAccount(RegisterAccount account) {
        // Writes the current profile language into the caller's RegisterAccount object before
        // sending, so the passed object keeps that change afterwards.
        account.language = UserOperation.getProfileLanguage(ObronoApplication.getContext()).getValue();
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.preRegisterAccount(account);
    }

    public static Call<PostResponse> sendPasswordResetEmail(String email) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("email", email);
        return api.sendPasswordResetEmail(data);
    }

    /**
     * Every flag is sent as "true" or "false", and startFrom is the paging cursor sent as a
     * decimal string. includeSuspended is always "true", whatever filters the caller picks.
     */
    public static Call<GetConversationResponse> getConversations(long startFrom, boolean unread, boolean follow, boolean unreplied, boolean archived) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("startFrom", Long.toString(startFrom));
        data.put("unread", unread ? "true" : "false");
        data.put("follow", follow ? "true" : "false");
        data.put("unreplied", unreplied ? "true" : "false");
        data.put("archived", archived ? "true" : "false");
        data.put("includeSuspended", "true");
        return api.getConversations(data);
    }

    /**
     * archiveConversation below differs only in the last path segment: conversation 3 is deleted
     * through ".../conversations/3/delete" and archived through ".../conversations/3/archive".
     */
    public static Call<PostResponse> deleteConversation(long conversationID) {
        String url = "/api/messages/conversations/" + conversationID + "/delete";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.deleteConversation(url);
    }

    public static Call<PostResponse> archiveConversation(long conversationID) {
        String url = "/api/messages/conversations/" + conversationID + "/archive";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.archiveConversation(url);
    }

    /**
     * Both the conversation and the cursor go in the form body, not the path.
     */
    public static Call<GetMessageResponse> getMessages(long conversationID, long startFrom) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("conversationId", Long.toString(conversationID));
        data.put("startFrom", Long.toString(startFrom));
        return api.getMessages(data);
    }

    /**
     * Returns the Question the server replies with for the skipped ID.
     */
    public static Call<Question> skipQuestion(long questionID) {
        String url = "/api/account/questions/" + questionID + "/skip";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.skipQuestion(url);
    }

    public static Call<QuestionListResponse> selectQuestion(int startQID, String category) {
        // startQID and category are joined into the query as given. For example, startQID 0 with
        // category "c" gives "/api/account/questions?startQID=0&category=c".
        String url = "/api/account/questions?startQID=" + startQID + "&category=" + category;
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.selectQuestion(url);
    }

    public static Call<Question> answerQuestion(Answer answer) {
        APIInterface apiInterface = APIClient.getJsonClient().create(APIInterface.class);
        return apiInterface.answerQuestion(answer);
    }

    public static Call<QuestionListResponse> selectQuestionForCompare(long startAnswerID, QuestionCompareFragment.QuestionCategory category, long userID) {
        // The path ends in "/questions/" before the query. For example, user 7 with startAnswerID
        // 0 gives "/api/users/7/questions/?startAnswerID=0&category=" followed by the category's
        // value. category must not be null.
        String url = "/api/users/" + userID + "/questions/?startAnswerID=" + startAnswerID + "&category=" + category.getValue();
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.selectQuestionForCompare(url);
    }

    public static Call<QuestionListResponse> selectQuestionByIDsForCompare(List<Long> questionIDs, long userID) {
        String url = "/api/users/" + userID + "/questions_updates";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        // The question ID list is passed to APIInterface next to the per-user path, and the
        // interface decides how the list is encoded.
        return api.selectQuestionByIDsForCompare(url, questionIDs);
    }

    public static Call<PostResponse> readMessage(long messageID) {
        String url = "/api/messages/" + messageID + "/read";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.readMessage(url);
    }

    /**
     * Unlike readMessage, this marks a whole conversation and returns a ReadConversationResponse
     * instead of a PostResponse.
     */
    public static Call<ReadConversationResponse> readConversation(long conversationID) {
        String url = "/api/messages/conversations/" + conversationID + "/read";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.readConversation(url);
    }

    public static Call<GetRedeemVIPPlanResponse> getRedeemVIPPlans() {
        String url = "/api/account/vip/redeem_plans";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getRedeemVIPPlan(url);
    }

    /**
     * Sends only the plan name, so the plans to offer must first come from getRedeemVIPPlans.
     */
    public static Call<PostResponse> redeemVIP(String plan) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("plan", plan);
        return api.redeemVIP(data);
    }

    public static Call<GetAvailablePlanResponse> getAvailableVIPPlan() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/vip/plans";
        return api.getAvailableVIPPlan(url);
    }

    /**
     * Reuses api.getAvailableVIPPlan with a different path, so both plan lists arrive as
     * GetAvailablePlanResponse and can share one parser.
     */
    public static Call<GetAvailablePlanResponse> getAvailableInvisiblePlan() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/invisible/plans";
        return api.getAvailableVIPPlan(url);
    }

    /**
     * The plan name, the payment token and the auto-renew flag are all sent as form strings.
     * autoRenew becomes "true" or "false".
     */
    public static Call<UpgradeVIPResponse> subscribeByStripe(String planName, String token, boolean autoRenew) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("plan", planName);
        data.put("token", token);
        data.put("autoRenew", autoRenew ? "true" : "false");

        return api.subscribeByStripe(data);
    }

    public static Call<PostResponse> addCoinByStripe(int productId, String token) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        // The product ID is sent under the key "transactionType", so the server name differs from
        // the parameter name.
        data.put("transactionType", Integer.toString(productId));
        data.put("token", token);
        return api.addCoinByStripe(data);
    }

    public static Call<GetCoinResponse> getCoins() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getCoins();
    }

    /**
     * Records a completed purchase. Of the four form fields, only plan, gateway and transaction
     * are covered by the signature; the receipt is sent but not signed.
     */
    public static Call<Subscription> upgradeToVIP(VIPPlan plan, String transaction, PaymentGateway gateway, String receipt) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map data = new HashMap();
        data.put("plan", plan.planID);
        data.put("gateway", gateway.getValue());
        data.put("transaction", transaction);
        data.put("receipt", receipt);

        // calculate signature
        String key = getClientKey();
        // Joins the values with no separators in a fixed order, then the key. For example, plan
        // "A", gateway "B" and transaction "T1" give "ABT1" followed by the key. Changing this
        // order or set of fields changes the MD5 hex sent as "sign".
        String signText = plan.planID + gateway.getValue() + transaction + key;
        data.put("sign", SecurityUtil.getMD5Hex(signText));

        return api.upgradeToVIP(data);
    }

    /**
     * Has the same shape as upgradeToVIP, but valueID is sent as "typeID" and is also the first
     * piece of the signed text.
     */
    public static Call<PostResponse> addCoin(int valueID, String transaction, PaymentGateway gateway, String receipt) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        Map data = new HashMap();
        data.put("typeID", Integer.toString(valueID));
        data.put("gateway", gateway.getValue());
        data.put("transaction", transaction);
        data.put("receipt", receipt);

        // calculate signature
        String key = getClientKey();
        // valueID 3, gateway "g" and transaction "t" give the sign text "3gt" followed by the key.
        // The receipt again is not part of it.
        String signText = Integer.toString(valueID) + gateway.getValue() + transaction + key;
        data.put("sign", SecurityUtil.getMD5Hex(signText));

        return api.addCoin(data);
    }

    /**
     * The type list and the cursor go to APIInterface unchanged; that interface decides how they
     * become query parameters.
     */
    public static Call<GetUpdateResponse> getUpdates(List<String> types, long startFrom) {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getUpdates(types, startFrom);
    }

    /**
     * The user ID is placed in the path and startFrom is passed as a separate argument for paging.
     */
    public static Call<GetUpdateResponse> selectUserMoments(long userID, long startFrom) {
        String url = "/api/users/" + userID + "/moments";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.selectUserMoments(url, startFrom);
    }

    public static Call<AccountVerification> getAccountVerification() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getAccountVerification();
    }

    public static Call<PostResponse> deleteMoment(long updateID) {
        // Deleting a moment goes through the account path, while stopPromotion below uses the
        // public updates path for the same kind of ID.
        String url = "/api/account/updates/" + updateID + "/delete";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.deleteMoment(url);
    }

    public static Call<PostResponse> stopPromotion(long updateID) {
        String url = "/api/updates/" + updateID + "/stop_promotion";
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.stopPromotion(url);
    }

    public static Call<PostResponse> uncompleteUpgrade() {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/vip/upgrade_unfinish";
        return api.uncompleteUpgrade(url);
    }

    /**
     * Uses a Map with Double values, so the coordinates are handed over as numbers rather than
     * pre-formatted strings.
     */
    public static Call<PostResponse> verifyLocation(double latitude, double longitude) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/verify/location";
        Map<String, Double> locationInfo = new HashMap<>();
        locationInfo.put("latitude", latitude);
        locationInfo.put("longitude", longitude);
        return api.verifyLocation(url, locationInfo);
    }

    /**
     * This step sends the code, and verifyPhoneNumberCheckCode then posts the same phone number
     * together with the received code.
     */
    public static Call<PostResponse> verifyPhoneNumberSendCode(String phoneNumber) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/verify/phone/send_code";
        Map<String, String> phoneNumberData = new HashMap<>();
        phoneNumberData.put("phoneNumber", phoneNumber);
        return api.verifyPhoneNumberSendCode(url, phoneNumberData);
    }

    public static Call<PostResponse> verifyPhoneNumberCheckCode(String phoneNumber, String code) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        String url = "/api/account/verify/phone/check_code";
        Map<String, String> checkCodeData = new HashMap<>();
        checkCodeData.put("phoneNumber", phoneNumber);
        checkCodeData.put("code", code);
        return api.verifyPhoneNumberCheckCode(url, checkCodeData);
    }

    public static Call<PostResponse> unbindAuthIdentity(AuthProvider provider) {
        // Rejects a null provider before any client is created, so no request is built.
        // provider.wireValue() supplies the value that is sent.
        if (provider == null) {
            throw new IllegalArgumentException("provider");
        }
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        return api.unbindAuthIdentity(provider.wireValue());
    }

    /**
     * The credential is sent as a JSON object. authLogin below sends the same type but returns a
     * LoginResponse.
     */
    public static Call<PostResponse> bindAuthProvider(AuthCredential credential) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.bindAuthProvider(credential);
    }

    public static Call<LoginResponse> authLogin(AuthCredential credential) {
        APIInterface api = APIClient.getJsonClient().create(APIInterface.class);
        return api.authLogin(credential);
    }

    public static Call<PostResponse> sendPhoneAuthCode(String phoneNumber) {
        APIInterface api = APIClient.getFormClient().create(APIInterface.class);
        // The phone number is passed directly as the API argument instead of being put in a map.
        return api.sendPhoneAuthCode(phoneNumber);
    }

    public static Call<GetWeChatPrepayIDResponse> getWeChatPrepayID(VIPPlan plan) {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        // Reads only plan.planID and sends it as "planName", so the plan must not be null.
        data.put("planName", plan.planID);
        return api.getWeChatPrepayID(data);
    }

    public static Call<PostResponse> unlockVisitor() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        String url = "/api/account/unlock_visitor";
        // Reuses api.doUserAction with an account path on the GET client, skipping the
        // "/api/users/{id}/" prefix that the private helper builds. unlockFollower below works the
        // same way.
        return api.doUserAction(url);
    }

    public static Call<PostResponse> unlockFollower() {
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        String url = "/api/account/unlock_follower";
        return api.doUserAction(url);
    }

    /**
     * Liking and unliking use the same "/like/v2" path; the "on" field says which one, and the
     * reply is a LikeMomentResponse.
     */
    public static Call<LikeMomentResponse> likeUpdate(long updateID, boolean like) {
        String url = "/api/updates/" + updateID + "/like/v2";
        Map<String, String> data = new HashMap<>();
        data.put("on", like ? "true" : "false");
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.likeUpdate(url, data);
    }

    public static Call<CommentMomentResponse> commentUpdate(long updateID, String comment) {
        // The comment text goes in the form body, and the update ID goes in the "/comment/v2"
        // path.
        String url = "/api/updates/" + updateID + "/comment/v2";
        Map<String, String> data = new HashMap<>();
        data.put("comment", comment);
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.commentUpdate(url, data);
    }

    public static Call<PostResponse> deleteComment(long commentID) {
        // Comments are addressed by their own ID under /api/updates/comments, not through their
        // update.
        String url = "/api/updates/comments/" + commentID + "/delete";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.deleteComment(url);
    }

    /**
     * Fetches several updates in one request. The ID list is passed to APIInterface beside the
     * fixed path.
     */
    public static Call<GetUpdateResponse> selectUpdatesByIDs(List<Long> updateIDs) {
        String url = "/api/updates/select";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.selectUpdatesByIDs(url, updateIDs);
    }

    public static Call<Count> getCounts() {
        String url = "/api/account/get_counts";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.getCounts(url);
    }

    /**
     * Posts to the message's "/play" path and returns the plain PostResponse result.
     */
    public static Call<PostResponse> playMessage(long messageID) {
        String url = "/api/messages/" + messageID + "/play";
        APIInterface api = APIClient.getGetClient().create(APIInterface.class);
        return api.playMessage(url);
    }

    /**
     * Holds the status strings that sendCallStatus puts in its form. Renaming a constant leaves
     * what is sent unchanged, but changing a string changes the request.
     */
    public enum RTCallStatus {
        COMPLETED("completed"),
        REJECTED("rejected"),
        CANCELLED("cancelled"),
        UNANSWERED("unanswered"),
        ERROR("error");

        private String value;

        RTCallStatus(final String newValue) {
            value = newValue;
        }

        public String getStringValue() { return value; }
    }

    /**
     * Holds the call kinds sendCallStatus sends as "type". getStringValue returns the wire string,
     * as in RTCallStatus.
     */
    public enum MessageType {
        VIDEO_CALL("video_call"),
        VOICE_CALL("voice_call");

        private String value;

        MessageType(final String newValue) {
            value = newValue;
        }

        public String getStringValue() { return value; }
    }

    /**
     * The only method here that runs its own call: it enqueues it, so the method returns at once.
     * fileUrl is first passed through APIClient.getVoiceURL, and the handler gets exactly one of
     * onSuccess or onFailure.
     */
    public static void downloadFile(String fileUrl, String downloadLocation, final DownloadHandler handler) {
        APIInterface apiInterface = APIClient.getDownloadClient().create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.downloadFile(APIClient.getVoiceURL(fileUrl));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both a non-2xx reply and a failed disk write go to onFailure, so the handler
                // cannot tell these two cases apart.
                if (response.isSuccessful()) {
                    if (writeResponseBodyToDisk(response.body(), downloadLocation)) {
                        // The disk write happens inside the callback, so onSuccess runs only after
                        // the whole file has been written and flushed.
                        handler.onSuccess(downloadLocation);
                    } else {
                        handler.onFailure();
                    }
                } else {
                    handler.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.onFailure();
            }
        });
    }

    /**
     * Copies the body to downloadLocation and returns true only after the copy and the flush have
     * finished. FileOutputStream truncates an existing file at that path before writing.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String downloadLocation) {
        try {
            File file = new File(downloadLocation);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Uses a 4096-byte buffer. A 10000-byte body is read as 4096, 4096 and 1808 bytes
                // before read returns -1.
                byte[] fileReader = new byte[4096];
                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                // Flushes before returning true, so success means the bytes have reached the
                // stream.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Receives the result of downloadFile. onSuccess is given the same path that was passed in.
     */
    public interface DownloadHandler {
        void onSuccess(String downloadLocation);
        void onFailure();
    }
}
