/** Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener: receives the answers of a RoutePlanSearch. */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetTransitRouteResult(TransitRouteResult result);
}
