/*
 * Parameter types for ApiService's JSON-RPC calls. Gson writes each one by its property names, so
 * renaming a property changes the JSON the server gets, as the tests' expected bodies show.
 */
package hu.peltafen.onkormanyzatom.data.service

class RegPushParams(val pushToken: String, val deviceId: String)

class GetByIdParams(val id: String?)

// Named by ApiService only: no code here builds or reads them.
class EulaStateParams
class RegistrationParams
class RegisterResult
class LoginParams
class LoginResult
class FacebookLoginParams
class ChangePassParams
class UpdateProfileParams
class UserResponse
class Paging
class EventsParams
class GetPointsParams
class NotificationsParams
class NotificationResult
class CoordParams
class Problems
class ProblemParams
class ConnectProblemParams
class DatePaging
class EventStatusParams
class QuestionsParams
class SendQuestionnaireParams
class CompletedPointParams
class StatsParams
class VoteParams
