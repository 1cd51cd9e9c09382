/*
 * Declares the Retrofit calls the app makes to its backend: every call except the file download
 * posts to the same mobile-ws/v2.3 path, so the request body alone tells the server which
 * operation is meant. Each call takes the MIGZ value as a per-request header, while APPLATFORM and
 * SGID are fixed from BuildConfig at compile time. Replies come wrapped in RpcResponse, and both
 * the envelope and its payload are nullable, so callers must check for null at each level. Nothing
 * is sent until the returned Call is executed or enqueued.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.data.model.MunicipalityData
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.model.Weather
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * The Kotlin method name never reaches the server; only the path, headers and Rpc body do. A
     * null Boolean payload is a third outcome alongside true and false.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun isEulaAccepted(@Header("MIGZ") migz: String, @Body rpcObject: Rpc<EulaStateParams>): Call<RpcResponse<Boolean?>?>

    /**
     * The RegisterResult payload may be null even when the HTTP exchange succeeds, because both
     * type levels allow it.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun registration(@Header("MIGZ") migz: String, @Body body: Rpc<RegistrationParams>): Call<RpcResponse<RegisterResult?>?>

    /**
     * login and facebookLogin share the LoginResult reply type, so one handler can process the
     * reply from either sign-in path.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun login(@Header("MIGZ") migz: String, @Body rpcObject: Rpc<LoginParams>): Call<RpcResponse<LoginResult?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun facebookLogin(@Header("MIGZ") migz: String, @Body rpcObject: Rpc<FacebookLoginParams>): Call<RpcResponse<LoginResult?>?>

    /**
     * The body is typed Any rather than Rpc, so the compiler checks nothing about its shape; the
     * converter serializes whatever object the caller passes.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun forgottenPassword(@Header("MIGZ") migz: String, @Body body: Any): Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun changePassword(@Header("MIGZ") migz: String, @Body body: Rpc<ChangePassParams>): Call<RpcResponse<Boolean?>?>

    /**
     * Rpc<*> accepts an envelope with any parameter type, so the interface places no constraint on
     * what this call's parameters contain.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun deleteProfile(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<Boolean?>?>

    /**
     * Replies with the updated user as UserResponse instead of a Boolean, giving callers the
     * server's copy of the profile after the change.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun updateProfile(@Header("MIGZ") migz: String, @Body body: Rpc<UpdateProfileParams>): Call<RpcResponse<UserResponse?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun regEmailMessage(@Header("MIGZ") migz: String, @Body body: Rpc<*>) : Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun regPush(@Header("MIGZ") migz: String, @Body body: Rpc<RegPushParams>): Call<RpcResponse<Boolean?>?>

    /**
     * GetByIdParams selects a single article; the same parameter type is reused for events,
     * problems, city cards and questionnaires.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getArticleById(@Header("MIGZ") migz: String, @Body body: Rpc<GetByIdParams>): Call<RpcResponse<Article?>?>

    /**
     * Paging in the body selects which slice of articles comes back; the list itself and each of
     * its elements may be null.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getAllArticles(@Header("MIGZ") migz: String, @Body body: Rpc<Paging>): Call<RpcResponse<MutableList<Article?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getArticleCategories(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<List<Article.Category?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getEventById(@Header("MIGZ") migz: String, @Body body: Rpc<GetByIdParams>): Call<RpcResponse<Event?>?>

    /**
     * Events are filtered through EventsParams rather than the plain Paging used for articles and
     * publications.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getAllEvents(@Header("MIGZ") migz: String, @Body body: Rpc<EventsParams>): Call<RpcResponse<List<Event?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getAllPublications(@Header("MIGZ") migz: String, @Body body: Rpc<Paging>): Call<RpcResponse<List<Publication?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getWeather(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<Weather?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getInformation(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<List<Information?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getAdventures(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<List<Adventure?>?>?>

    /**
     * GetPointsParams selects which adventure points are returned; the reply is a MutableList
     * whose elements may be null.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getPoints(@Header("MIGZ") migz: String, @Body body: Rpc<GetPointsParams>): Call<RpcResponse<MutableList<Point?>?>?>

    /**
     * As with forgottenPassword, the body is typed Any, so its shape is checked only by the
     * converter and the server.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun deleteNotification(@Header("MIGZ") migz: String, @Body body: Any): Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getNotifications(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<MutableList<Notification?>?>?>

    /**
     * Replies with a NotificationResult object instead of the Boolean acknowledgment most write
     * calls return.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun setNotifications(@Header("MIGZ") migz: String, @Body body: Rpc<NotificationsParams>): Call<RpcResponse<NotificationResult?>?>

    /**
     * CoordParams carries the coordinates; the reply is a single Problems object rather than a
     * list.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getProblems(@Header("MIGZ") migz: String, @Body body: Rpc<CoordParams>): Call<RpcResponse<Problems?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    @Multipart
    fun reportProblem(@Header("MIGZ") migz: String, @Part data: MultipartBody.Part, @Part image: MultipartBody.Part): Call<RpcResponse<Boolean?>?>

    /**
     * JSON overload of reportProblem; Kotlin picks it when an Rpc<ProblemParams> is passed instead
     * of two multipart parts.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun reportProblem(@Header("MIGZ") migz: String, @Body body: Rpc<ProblemParams>): Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getProblemCategories(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<List<ProblemCategory?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun connectProblem(@Header("MIGZ") migz: String, @Body body: Rpc<ConnectProblemParams>): Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getProblemById(@Header("MIGZ") migz: String, @Body body: Rpc<GetByIdParams>): Call<RpcResponse<Problem?>?>

    /**
     * Gallery images are paged with DatePaging, not the Paging used for articles and publications.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getGalleries(@Header("MIGZ") migz: String, @Body body: Rpc<DatePaging>): Call<RpcResponse<MutableList<Image?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getSelfGovernmentData(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<MunicipalityData?>?>

    /**
     * Changing an event's status replies with a list of events rather than a Boolean.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun setEventStatus(@Header("MIGZ") migz: String, @Body body: Rpc<EventStatusParams>): Call<RpcResponse<List<Event?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getMyEvents(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<List<Event?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getCityCard(@Header("MIGZ") migz: String, @Body body: Rpc<GetByIdParams>): Call<RpcResponse<CityCard?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getCityCards(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<MutableList<CityCard?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getQuestionnaires(@Header("MIGZ") migz: String, @Body body: Rpc<*>): Call<RpcResponse<MutableList<Questionnaire?>?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getQuestionnaireById(@Header("MIGZ") migz: String, @Body body: Rpc<GetByIdParams>): Call<RpcResponse<Questionnaire?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun getQuestions(@Header("MIGZ") migz: String, @Body body: Rpc<QuestionsParams>): Call<RpcResponse<MutableList<Question?>?>?>

    /**
     * SendQuestionnaireParams carries the answers; the reply is only a Boolean acknowledgment.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun submitQuestionAnswers(@Header("MIGZ") migz: String, @Body body: Rpc<SendQuestionnaireParams>): Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun completePoint(@Header("MIGZ") migz: String, @Body body: Rpc<CompletedPointParams>): Call<RpcResponse<Boolean?>?>

    /**
     * Sends StatsParams and expects a Boolean acknowledgment, like most write calls here.
     */
    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun stat(@Header("MIGZ") migz: String, @Body body: Rpc<StatsParams>) : Call<RpcResponse<Boolean?>?>

    @POST("mobile-ws/v2.3")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: ${BuildConfig.platform_id}", "SGID: ${BuildConfig.sgid}")
    fun voteModule(@Header("MIGZ") migz: String, @Body body: Rpc<VoteParams>): Call<RpcResponse<Boolean?>?>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody?>?

}
