package hu.peltafen.onkormanyzatom.data.model

// Named by ApiService only: no code here builds or reads them.
class CityCard
class Event
class Image
class Information
class MunicipalityData
class Notification
class Problem
class ProblemCategory
class Publication
class Question
class Questionnaire
class Weather
