package hu.peltafen.onkormanyzatom.data.service

// Created on first access and reused afterwards.
internal val apiService: ApiService by lazy {
    // Default lazy locks, so concurrent first reads build just one service.
    Executor.retrofit("https://municipality.example/").create(ApiService::class.java)
}
