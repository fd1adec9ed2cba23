/*
 * Holds the runtime string that Gson maps from the total-runtime response.
 */
package main.opalyer.business.friendly.palygame.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class TotalRunTimeBean extends DataBase {

	@SerializedName("runtime")
	public String runtime;
}
