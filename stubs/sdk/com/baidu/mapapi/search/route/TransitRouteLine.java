/** Stand-in for the Baidu search SDK's TransitRouteLine: a public-transport route, as walking, bus and subway legs. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	TransitRouteLine(List<TransitStep> steps) {
		super(steps);
	}

	public static class TransitStep extends RouteStep {
		private final TransitRouteStepType stepType;
		private final VehicleInfo vehicleInfo;

		public enum TransitRouteStepType {
			BUSLINE, SUBWAY, WALKING
		}

		TransitStep(TransitRouteStepType stepType, VehicleInfo vehicleInfo, List<LatLng> wayPoints) {
			super(wayPoints);
			this.stepType = stepType;
			this.vehicleInfo = vehicleInfo;
		}

		public TransitRouteStepType getStepType() {
			return stepType;
		}

		/** The line ridden on a bus or subway leg; null on a walking leg. */
		public VehicleInfo getVehicleInfo() {
			return vehicleInfo;
		}
	}
}
