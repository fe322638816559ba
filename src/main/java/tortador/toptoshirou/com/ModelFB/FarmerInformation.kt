package tortador.toptoshirou.com.ModelFB

/**
 * Every field defaults to null, so an instance can be built with no arguments. All values, even
 * quota and truck entries, are held as nullable text.
 */
data class FarmerInformation(
    var address: String? = null,
    var fName: String? = null,//กลุ่มชาวไร่
    var growCourse: String? = null,
    var growSugarcane: String? = null,//ปลูก
    var name: String? = null,//ชื่อ
    var phone: String? = null,//โทร
    var promoter: String? = null,
    var quota: String? = null,//โควตา
    var surname: String? = null,//สกุล
    var tractor: String? = null,//รถไถ
    var tractorNumber: String? = null,//ทะเบียนรถไถ
    var training: String? = null,//ผ่านการอบรม
    var truck: String? = null,//ชื่อรถบรรทุก
    var truckEtc: String? = null,//รถบรรทุกอื่นๆ
    var truckWheel10: String? = null,//รถบรรทุก 10 ล้อ
    var truckWheel6: String? = null,//รถบรรทุก 6 ล้อ
    var zone: String? = null//โซน
)
