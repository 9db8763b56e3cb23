package app.maps.parse;

import com.google.gson.Gson;

import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.LoginResponse;

/**
 * Turns beans into JSON text and back. The type number says which bean a text holds: 0 the login
 * answer, 30 a pushed notification, 71 a place, 72 a location record, 96 a planner store.
 */
public class BeanJsonConverter {

	public static String getBeanToJson(Object bean) {
		return new Gson().toJson(bean);
	}

	/**
	 * Null for a type not listed above; Gson's exception for text that is not such JSON.
	 */
	public static Object getJsonToBean(int type, String json) {
		Class<?> beanClass;
		switch (type) {
			case 0:
				beanClass = LoginResponse.class;
				break;
			case 30:
				beanClass = NotificationData.class;
				break;
			case 71:
				beanClass = PlaceResult.class;
				break;
			case 72:
				beanClass = StoreVisitRecord.class;
				break;
			case 96:
				beanClass = PlannerStore.class;
				break;
			default:
				return null;
		}
		return new Gson().fromJson(json, beanClass);
	}
}
