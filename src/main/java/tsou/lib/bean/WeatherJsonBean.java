/*
 * Weather reply holding one Weather entry with temperature and logo text.
 */
package tsou.lib.bean;

/**
 * 天气
 */
public class WeatherJsonBean {
	private Weather weather0;

	public Weather getWeather0() {
		return weather0;
	}

	/**
	 * Declared static so Gson can create it without an outer instance.
	 */
	public static class Weather {
		private String temperature;
		private String logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}
}
