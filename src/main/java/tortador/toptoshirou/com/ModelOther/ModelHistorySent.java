/*
 * Holds one sent record as plain text fields with getters and setters, and also serves as its own
 * ordering. compare reads only the SentDate of its two arguments and never this object's fields,
 * so any instance, even an empty one, can be passed to a sort as the comparator.
 */
package tortador.toptoshirou.com.ModelOther;

import java.util.Comparator;

/**
 * One sent record of the history list. Dates are epoch milliseconds as text. As a Comparator it
 * orders by sent date, oldest first; a sent date that is not a number counts as 0.
 */
public class ModelHistorySent implements Comparator<ModelHistorySent> {
    private long Id;
    private String EventName;
    private String Area;
    private String CreateDate;
    private String UpdateDate;
    private String SentDate;
    private String FarmerId;
    private String PlantCode;

    @Override
    public int compare(ModelHistorySent a, ModelHistorySent b) {
        // Long.compare is used instead of subtracting, so dates far apart cannot overflow an int;
        // SentDate "2000" against "1000" gives a positive result, which puts b first.
        return Long.compare(time(a.SentDate), time(b.SentDate));
    }

    private static long time(String date) {
        try {
            // Long.parseLong(null) also throws NumberFormatException, so a null SentDate sorts as
            // 0 as well; comparing "abc" with "5" compares 0 with 5 and puts "abc" first.
            return Long.parseLong(date);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getSentDate() {
        return SentDate;
    }

    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getPlantCode() {
        return PlantCode;
    }

    public void setPlantCode(String plantCode) {
        PlantCode = plantCode;
    }
}
