/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch (no network): a transit search between two located
 * nodes answers one route, a single walking leg in a straight line from start to end; without both
 * locations it answers RESULT_NOT_FOUND. The answer is posted on the main looper.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result;
		if (option.from != null && option.from.location != null && option.to != null && option.to.location != null) {
			List<LatLng> points = new ArrayList<LatLng>();
			points.add(option.from.location);
			points.add(option.to.location);
			List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
			// The leg has no vehicle and only its two ends as way points, unlike the SDK's
			// answers, which carry stations and the roads between them.
			steps.add(new TransitRouteLine.TransitStep(TransitRouteLine.TransitStep.TransitRouteStepType.WALKING, null, points));
			List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();
			lines.add(new TransitRouteLine(steps));
			result = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
		} else {
			result = new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}
}
