package com.zentevia.asiaplay.extension

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Runs the Single on the IO scheduler and delivers its result on the main thread. */
fun <T : Any> Single<T>.toMainThreadSingle(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
