/*
 * SchedulerProvider for the running app, giving RxJava's shared computation and IO schedulers and
 * the Android main-thread scheduler through one lazily created instance.
 */
package br.com.eldaro.consultafgts.scheduling;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppSchedulers implements SchedulerProvider{

	@Nullable
	private static AppSchedulers instance;

	private AppSchedulers(){}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static AppSchedulers getInstance(){
		if(instance == null){
			instance = new AppSchedulers();
		}
		return instance;
	}

	@Override
	@NonNull
	public Scheduler computation() {
		return Schedulers.computation();
	}

	@Override
	@NonNull
	public Scheduler io() {
		return Schedulers.io();
	}

	@Override
	@NonNull
	public Scheduler mainThread() {
		return AndroidSchedulers.mainThread();
	}


}
