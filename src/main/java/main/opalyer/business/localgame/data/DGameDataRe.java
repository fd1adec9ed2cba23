/*
 * Holds one game's catalogue record and moves it between three forms: a binary OWRFile stream, an
 * Android Parcel, and JSON fields through Gson. getData and saveData read and write the same 19
 * fields in one fixed order, 10 ints and 9 strings. The Parcel constructor and writeToParcel use
 * that same order. All four methods must keep that order in step, or every later field is read
 * into the wrong slot.
 */
package main.opalyer.business.localgame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.rbrs.OWRFile;

public class DGameDataRe implements Parcelable {
    public int gindex;

    public String guid;

    public String name;

    public int price;

    /**
     * These four strings default to "0", so they hold "0" whenever a constructor does not fill
     * them.
     */
    public String qualityOph = "0";

    public String qualityOpl = "0";

    public String highSize = "0";

    public String lowSize = "0";

    public String author_name;

    public String description;

    public int entergame;

    public int version;

    public int size;

    public int update_time;

    public String title;

    public int word_num;

    public int flower;

    public int flower_unlock;

    public int flower_unlock_num;

    /**
     * The Gson annotation maps the JSON key complete_flag onto this field.
     */
    @SerializedName("complete_flag")
    public int complete_flag;

    /**
     * Sets only twelve of the fields; update_time and the flower counts stay 0, and the quality
     * and size strings stay "0".
     */
    public DGameDataRe(String authorName, String name, String description, String guid, int version, String title, String subTitle, int gindex, int price, int entergame, int wordNum, int size) {
        author_name = authorName;
        this.name = name;
        this.description = description;
        this.guid = guid;
        this.version = version;
        this.title = title;
        this.gindex = gindex;
        this.price = price;
        this.entergame = entergame;
        word_num = wordNum;
        this.size = size;

    }

    /**
     * Used before getData or Parcel-free JSON filling, when the fields are set afterwards.
     */
    public DGameDataRe() {


    }

    /**
     * Reads the fields in stream order, overwriting every field it reads; the stream must be
     * positioned at the start of a record written by saveData.
     */
    public void getData(final OWRFile owrFile) {
        gindex = owrFile.read_int32();

        guid = owrFile.read_string();

        name = owrFile.read_string();

        price = owrFile.read_int32();

        author_name = owrFile.read_string();

        description = owrFile.read_string();

        entergame = owrFile.read_int32();

        version = owrFile.read_int32();

        size = owrFile.read_int32();

        update_time = owrFile.read_int32();

        title = owrFile.read_string();

        word_num = owrFile.read_int32();

        flower = owrFile.read_int32();

        flower_unlock = owrFile.read_int32();

        flower_unlock_num = owrFile.read_int32();

        qualityOph = owrFile.read_string();

        qualityOpl = owrFile.read_string();

        highSize = owrFile.read_string();

        lowSize = owrFile.read_string();

    }

    /**
     * Appends the fields to the buffer in exactly the order getData reads them, so a saved record
     * reads back field for field.
     */
    public void saveData(final List<Byte> buffer) {
        OWRFile.writeInt(gindex, buffer);

        OWRFile.writeString(guid, buffer);

        OWRFile.writeString(name, buffer);

        OWRFile.writeInt(price, buffer);

        OWRFile.writeString(author_name, buffer);

        OWRFile.writeString(description, buffer);

        OWRFile.writeInt(entergame, buffer);

        OWRFile.writeInt(version, buffer);

        OWRFile.writeInt(size, buffer);

        OWRFile.writeInt(update_time, buffer);

        OWRFile.writeString(title, buffer);

        OWRFile.writeInt(word_num, buffer);

        OWRFile.writeInt(flower, buffer);

        OWRFile.writeInt(flower_unlock, buffer);

        OWRFile.writeInt(flower_unlock_num, buffer);

        OWRFile.writeString(qualityOph, buffer);

        OWRFile.writeString(qualityOpl, buffer);

        OWRFile.writeString(highSize, buffer);

        OWRFile.writeString(lowSize, buffer);

    }

    /**
     * Mirrors writeToParcel read for read; adding a field means changing both methods at the same
     * position.
     */
    protected DGameDataRe(Parcel in) {
        gindex = in.readInt();

        guid = in.readString();

        name = in.readString();

        price = in.readInt();

        author_name = in.readString();

        description = in.readString();

        entergame = in.readInt();

        version = in.readInt();

        size = in.readInt();

        update_time = in.readInt();

        title = in.readString();

        word_num = in.readInt();

        flower = in.readInt();

        flower_unlock = in.readInt();

        flower_unlock_num = in.readInt();

        qualityOph = in.readString();

        qualityOpl = in.readString();

        highSize = in.readString();

        lowSize = in.readString();

    }


    public static final Creator<DGameDataRe> CREATOR = new Creator<DGameDataRe>() {
        @Override
        public DGameDataRe createFromParcel(Parcel in) {
            return new DGameDataRe(in);
        }

        @Override
        public DGameDataRe[] newArray(int size) {
            return new DGameDataRe[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gindex);

        dest.writeString(guid);

        dest.writeString(name);

        dest.writeInt(price);

        dest.writeString(author_name);

        dest.writeString(description);

        dest.writeInt(entergame);

        dest.writeInt(version);

        dest.writeInt(size);

        dest.writeInt(update_time);

        dest.writeString(title);

        dest.writeInt(word_num);

        dest.writeInt(flower);

        dest.writeInt(flower_unlock);

        dest.writeInt(flower_unlock_num);

        dest.writeString(qualityOph);

        dest.writeString(qualityOpl);

        dest.writeString(highSize);

        dest.writeString(lowSize);

    }
}
