package hu.peltafen.onkormanyzatom.data.model.adventure

// Named by ApiService only: no code here builds or reads them.
class Adventure
class Point
