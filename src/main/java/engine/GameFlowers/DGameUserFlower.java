/*
 * Holds a user's flower counts for one game and caches them in a binary file named after gindex
 * under the "flower/" folder of OrgConfigPath.PathBase. WriteCache serializes the fields through
 * write, and ReadCache restores them through read. Those two methods use the same field order,
 * which differs from the declaration order, so they must be changed together.
 */
package engine.GameFlowers;

import engine.rbrs.OWRFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.Data.OrgConfigPath;

import org.json.JSONException;
import org.json.JSONObject;

public class DGameUserFlower extends DataBase{
	public int    gindex  ;
	public String uid;
	public int    num     = 0;//用户鲜花数
	public int    freshFlowerNum = 0;//新鲜鲜花
	public int    wildFlowerNum  = 0;//野花
	public String sum            = "0";//可以领取的花
	public int    tanhuaFlowerNum= 0;
	public DGameUserFlower(){}
	/**
	 * Each getter throws on a missing or mistyped key. The exception is caught, so fields read
	 * before it keep their values and the rest keep their defaults.
	 */
	public DGameUserFlower(JSONObject object){
		try {
			this.gindex =object.getInt("gindex");
			this.uid    =object.getString("uid");
			this.num	=object.getInt("num");
			freshFlowerNum = object.getInt("fresh_flower_num");
			wildFlowerNum = object.getInt("wild_flower_num");
			sum           =object.getString("sum");
			tanhuaFlowerNum = object.getInt("tanhua_flower_num");
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	public Boolean ReadCache(int gindex){
		// read later overwrites gindex with the value stored in the file.
		this.gindex=gindex;
		String readPath=OrgConfigPath.PathBase+"flower/"+gindex+".ufSelfCache";
		File file=new File(readPath);
		// Returns false both when the file is missing and when reading it throws.
		if(!file.exists()){
			return  false;
		}
		try {
			OWRFile updateFile = new OWRFile(readPath);
			this.read(updateFile);
			updateFile.close_read();
		}catch (Exception e){
			e.printStackTrace();
			return  false;
		}

		return  true;
	}
	public void WriteCache() {
		String writePath = OrgConfigPath.PathBase + "flower/" + this.gindex + ".ufSelfCache";
		File file = new File(OrgConfigPath.PathBase + "flower/");
		// mkdir creates only the last folder, so PathBase must already exist.
		if (!file.exists()) {
			file.mkdir();
		}
		ArrayList<Byte> data = new ArrayList<>();
		this.write(data);
		OWRFile.writeFile(writePath, data);
	}
	public void read(OWRFile readFile){
		this.gindex=readFile.read_int32();
		this.uid   =readFile.read_string() ;
		freshFlowerNum = readFile.read_int32();
		wildFlowerNum = readFile.read_int32();
		sum           = readFile.read_string();
        num = readFile.read_int32();
        tanhuaFlowerNum = readFile.read_int32();
	}
	public void write(List<Byte> data){
		OWRFile.writeInt(this.gindex, data);
		OWRFile.writeString(this.uid, data);
		OWRFile.writeInt(this.freshFlowerNum, data);
		OWRFile.writeInt(this.wildFlowerNum, data);
		OWRFile.writeString(this.sum, data);
		OWRFile.writeInt(num, data);
		OWRFile.writeInt(tanhuaFlowerNum, data);
	}

}
