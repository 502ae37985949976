/*
 * Holds a mutable key and value pair of strings. It also converts a list of service DTOs into
 * pairs, keeping their order.
 */
package de.rendavia.mticket.model;

import android.text.TextUtils;

import de.rendavia.mobileservice.core.model.KeyValueParamDto;

import java.util.ArrayList;
import java.util.List;

public class KeyValueParam {

	private String key;
	private String value;

	public KeyValueParam() {
	}

	public KeyValueParam(String key, String value) {
		setKey(key);
		setValue(value);
	}

	public static List<KeyValueParam> fromKeyValueParamDto(List<KeyValueParamDto> keyValueParamDTOs) {
		final List<KeyValueParam> keyValueParams = new ArrayList<>();
		// A null list throws NullPointerException in the loop, and an empty list yields a new
		// empty list.
		for (KeyValueParamDto keyValueParamDTO : keyValueParamDTOs) {
			final KeyValueParam kvParam = new KeyValueParam(keyValueParamDTO.getKey(), keyValueParamDTO.getValue());
			keyValueParams.add(kvParam);
		}

		return keyValueParams;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public boolean isKeyEmpty() {
		// TextUtils.isGraphic is false when no printable character exists, so null, "" and "   "
		// all count as empty.
		return key == null || !TextUtils.isGraphic(key);
	}

	public boolean isValueEmpty() {
		return (value == null || !TextUtils.isGraphic(value));
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "key=" + key + ", value=" + value;
	}
}
