/*
 * Stand-in for the app's HTTP server (part of stubs/server): its records, kept in memory per start
 * and seeded from stubs/server/seed.json. Each collection is a list of records; a record is a map
 * whose keys are the JSON keys the app's entities read.
 * seed.json, beside this file, is that seed: the records a fresh start holds (JSON, one
 * collection per key, one record per line), with the accounts the README names.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

	static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
			.disableHtmlEscaping().create();

	final Map<String, List<Map<String, Object>>> data = new HashMap<>();
	/** last SMS code issued per phone */
	final Map<String, String> codes = new HashMap<>();
	/** uploaded files by the name they are served under */
	final Map<String, byte[]> files = new HashMap<>();
	int uploads;

	void load() {
		data.clear();
		codes.clear();
		files.clear();
		File seed = new File("stubs/server/seed.json");
		try {
			String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
			Map<String, List<Map<String, Object>>> read = GSON.fromJson(json,
					new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
			data.putAll(read);
		} catch (IOException e) {
			throw new IllegalStateException("seed file not found: " + seed.getAbsolutePath(), e);
		}
		// seed dates given as "daysAgo" become the record's date field
		for (List<Map<String, Object>> list : data.values()) {
			for (Map<String, Object> rec : list) {
				Object ago = rec.remove("daysAgo");
				if (ago != null) {
					rec.put(s(rec.remove("dateField")), daysAgo((int) l(ago)));
				}
			}
		}
	}

	List<Map<String, Object>> all(String name) {
		return data.computeIfAbsent(name, k -> new ArrayList<>());
	}

	Map<String, Object> get(String name, String key, Object value) {
		String v = s(value);
		for (Map<String, Object> rec : all(name)) {
			if (s(rec.get(key)).equals(v)) {
				return rec;
			}
		}
		return null;
	}

	List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> test) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> rec : all(name)) {
			if (test.test(rec)) {
				out.add(rec);
			}
		}
		return out;
	}

	/** stores the record under the next free id */
	Map<String, Object> add(String name, String idKey, Map<String, Object> rec) {
		long max = 0;
		for (Map<String, Object> r : all(name)) {
			max = Math.max(max, l(r.get(idKey)));
		}
		rec.put(idKey, max + 1);
		all(name).add(rec);
		return rec;
	}

	/** keeps the file and gives the URL it is served under */
	String keep(String fileName, byte[] bytes) {
		String name = "u" + (++uploads) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "");
		files.put(name, bytes);
		return "http://img.shop.example/upload/" + name;
	}

	static Map<String, Object> rec(Object... pairs) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	/** text of a value; whole numbers without ".0" */
	static String s(Object v) {
		if (v == null) {
			return "";
		}
		if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
			return String.valueOf(((Double) v).longValue());
		}
		return String.valueOf(v);
	}

	static double d(Object v) {
		try {
			return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(s(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long l(Object v) {
		return (long) d(v);
	}

	/** a number as stored: whole numbers as Long */
	static Object n(double v) {
		double r = Math.round(v * 100) / 100.0;
		return r == Math.rint(r) ? (Object) (long) r : (Object) r;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	static String today() {
		return daysAgo(0);
	}

	static String daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}
}
