/*
 * Runs work off the main thread in a small AsyncTask-style class. execute calls onPreExecute on
 * the calling thread, then runs doInBackground on a shared pool thread, then posts its result to
 * onPostExecute on the main thread. Subclasses implement doInBackground and may override the two
 * hooks.
 */
package com.easemob.chat.video.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The part of android.os.AsyncTask the screens use: execute() runs onPreExecute on the calling
 * (main) thread, doInBackground on a worker thread, then hands its result to onPostExecute on the
 * main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

	/**
	 * A cached pool has no thread limit: each execute reuses an idle thread or creates a new one,
	 * and the pool is shared by every task.
	 */
	private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			// Threads are numbered from 1, e.g. "AsyncTask #1", "AsyncTask #2". As daemon threads
			// they do not keep the process alive.
			Thread thread = new Thread(r, "AsyncTask #" + count.getAndIncrement());
			thread.setDaemon(true);
			return thread;
		}
	});

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		// The handler is bound to the main looper, so onPostExecute runs on the main thread even
		// when execute is called from another thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		onPreExecute();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// If doInBackground throws, this runnable ends and onPostExecute is never posted.
				final Result result = doInBackground(params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
		// Returns the same task so calls can be chained.
		return this;
	}
}
