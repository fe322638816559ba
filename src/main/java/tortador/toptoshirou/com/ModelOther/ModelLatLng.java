/*
 * Carries five doubles (a current point, a history point and an accuracy) between screens either
 * as a Parcel or through Java serialization, and turns the point pairs back into LatLng objects on
 * request.
 */
package tortador.toptoshirou.com.ModelOther;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * One boundary point of a land measure. LatLng is not Serializable, so the points are kept as
 * plain doubles and each getter returns a new LatLng; an unset point reads as 0,0.
 */
public class ModelLatLng implements Parcelable, Serializable {
    private double CurrentLat, CurrentLng, HistoryLat, HistoryLng;
    private double Accuracy;

    public ModelLatLng() {
    }

    /**
     * Reads the five doubles in exactly the order writeToParcel writes them; adding or reordering
     * a field means changing both, or values land in the wrong fields.
     */
    protected ModelLatLng(Parcel in) {
        CurrentLat = in.readDouble();
        CurrentLng = in.readDouble();
        HistoryLat = in.readDouble();
        HistoryLng = in.readDouble();
        Accuracy = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(CurrentLat);
        dest.writeDouble(CurrentLng);
        dest.writeDouble(HistoryLat);
        dest.writeDouble(HistoryLng);
        dest.writeDouble(Accuracy);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * Parcelable requires this static field so Android can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<ModelLatLng> CREATOR = new Creator<ModelLatLng>() {
        @Override
        public ModelLatLng createFromParcel(Parcel in) {
            return new ModelLatLng(in);
        }

        @Override
        public ModelLatLng[] newArray(int size) {
            return new ModelLatLng[size];
        }
    };

    public LatLng getCurrentLatLng() {
        // LatLng's constructor clamps latitude to -90..90 and wraps longitude into -180..180, so a
        // stored longitude of 190 reads back as -170.
        return new LatLng(CurrentLat, CurrentLng);
    }

    public void setCurrentLatLng(LatLng latLng) {
        // A null latLng throws NullPointerException on the first read, before any field is
        // assigned, so the stored point stays unchanged.
        CurrentLat = latLng.latitude;
        CurrentLng = latLng.longitude;
    }

    public LatLng getHistoryLatLng() {
        return new LatLng(HistoryLat, HistoryLng);
    }

    public void setHistoryLatLng(LatLng latLng) {
        HistoryLat = latLng.latitude;
        HistoryLng = latLng.longitude;
    }

    public double getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(double accuracy) {
        Accuracy = accuracy;
    }
}
