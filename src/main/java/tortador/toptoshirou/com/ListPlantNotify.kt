/*
 * Shows the area-notification records for one cane year in a list, reading them once from the
 * Firebase Realtime Database under inst1/tx/<year>/notifyAreas, with the profile code as the
 * equalTo value and farmerInformation/promoter as the order child. onCreate runs database(),
 * setWidget() and setEvent() in that order: the spinners built in setEvent need the loaded
 * cane-year list and profile and the found views. The spinners and onResume call getPlantNotify(),
 * which caches the snapshot in dataSnapshotPlant and refills notifyAreasList, and the search box
 * re-filters that cache without a new read. The inner adapter renders notifyAreasList directly and
 * offers a type-to-confirm soft delete that writes removeBy and removeDt and then reloads.
 */
package tortador.toptoshirou.com

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import tortador.toptoshirou.com.Adap.SpinnerAdapter
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile
import tortador.toptoshirou.com.ModelFB.NotifyAreas

import org.json.JSONObject
import java.text.SimpleDateFormat

/**
 * Screen state lives in fields shared by the activity and its inner adapter. The adapter reads
 * notifyAreasList, mProfile and caneYearIdSelect when it binds rows and handles clicks, so each
 * refill of the list has to be followed by setPlantNotifyAdap() before it shows.
 */
class ListPlantNotify : BaseActivity() {
    lateinit var selectTypeSP: Spinner
    lateinit var caneYearSP: Spinner
    lateinit var LayoutRL: RelativeLayout
    /**
     * Assigned only in onCreateOptionsMenu, not in setWidget, so it must not be used before the
     * options menu has been created.
     */
    lateinit var FindPlantSV: SearchView
    lateinit var addNotifyAreaFAB: FloatingActionButton
    lateinit var notifyAreasRCV: RecyclerView
    lateinit var NoFindLL: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_plant_notify)
        database()
        setWidget()
        setEvent()
        // The !! throws if the activity's theme provides no action bar; the home arrow it shows is
        // handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Set in database() before any spinner listener can call getPlantNotify, which passes its code
     * to the query; remove() and the delete-button visibility also use it.
     */
    lateinit var mProfile: ModelProfile
    var modelAccessLog: ModelAccessLog? = null
    /**
     * Last result of getPlantNotify. It is null until the first read succeeds, and until then
     * searchFarmerId returns without changing the list.
     */
    var dataSnapshotPlant :DataSnapshot?=null
    private fun database() {
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()
        // keyRef is null when getdataModel returns no access log, and that null is passed to
        // getUserModel as it is.
        mProfile = functionProfile.getUserModel(modelAccessLog?.keyRef)
        // Source of the year spinner's entries; if it is empty, the spinner has nothing to select.
        mCaneYearList = functionCaneYear.getModelActive2YearList()
    }

    private fun setWidget() {
        caneYearSP = findViewById<Spinner>(R.id.caneYearSP)
        selectTypeSP = findViewById(R.id.selectTypeSP)
        LayoutRL = findViewById(R.id.LayoutRL)
        notifyAreasRCV = findViewById(R.id.notifyAreasRCV)
        NoFindLL =findViewById(R.id.NoFindLL)
        addNotifyAreaFAB = findViewById(R.id.addNotifyAreaFAB)
    }

    var mCaneYearList = arrayListOf<ModelCaneYear>()
    var notifyAreasList = arrayListOf<NotifyAreas>()
    /**
     * Empty until setCaneYearSP fills it; getPlantNotify and remove use it as the year path
     * segment.
     */
    var caneYearIdSelect = ""
    /**
     * Holds the text of the chosen type label. The when blocks compare this text, so the labels
     * here and in setSelectSP must match exactly.
     */
    var selectType = "ทั้งหมด"

    private fun setEvent() {
        setCaneYearSP()
        setSelectSP()
        addNotifyAreaFAB.setOnClickListener {
            val genString = JSONObject().put("username", modelAccessLog?.userName).put("password", modelAccessLog?.password).put("year", caneYearIdSelect).toString()
            val encoded = encodeString(genString)
            // The token is the same in both branches; isTest() only decides which host the custom
            // tab opens.
            val isTest = isTest()
            if (isTest) {
                openCustomTab("https://test-portal.example/#/notify-noauth?tk=${encoded}")
            } else {
                openCustomTab("https://portal.example/#/notify-noauth?tk=${encoded}")
            }
        }
    }

    /**
     * Opens the URL in a Custom Tab tinted with colorPrimary and carrying the default share item,
     * launched from this activity.
     */
    private fun openCustomTab(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        builder.addDefaultShareMenuItem()

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Builds two parallel lists where index i of each comes from the same ModelCaneYear, so a
     * spinner position maps straight back to a year id. The starting year is the one stored by
     * getCaneYearIdAct, or the active cane year when that is empty.
     */
    private fun setCaneYearSP() {
        val caneYearIdSPAR = arrayListOf<String>()
        val caneYearNameSPAR = arrayListOf<String>()
        for (i in 0..mCaneYearList.size - 1) {
            caneYearIdSPAR.add(mCaneYearList[i].masterId)
            // The prefix is removed only from the displayed name; the ids stay unchanged.
            caneYearNameSPAR.add(mCaneYearList[i].masterName.replace("ปีพศ.", ""))
        }
        caneYearIdSelect = getCaneYearIdAct()
        if (caneYearIdSelect.isEmpty()) {
            caneYearIdSelect = functionCaneYear.getModelCaneYearActive().masterId
        }

        // Stays 0 when the chosen id is not in the list, so the first year is shown. For example,
        // ids [A, B] with B chosen give index 1.
        var caneIdIndex = 0
        for (i in 0..caneYearIdSPAR.size - 1) {
            if (caneYearIdSPAR[i] == caneYearIdSelect) {
                caneIdIndex = i
            }
        }
        caneYearSP.adapter = SpinnerAdapter(this, R.layout.custom_spinner, caneYearNameSPAR)
        selectTypeSP.setSelection(0, false)
        // Each selection stores the id, saves it with setCaneYearIdAct so it is chosen again next
        // time, and reloads the list for that year.
        caneYearSP.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                caneYearIdSelect = caneYearIdSPAR[position]
                setCaneYearIdAct(caneYearIdSelect)
                getPlantNotify()
            }
        }
        // Set after the listener is attached, so the starting year goes through onItemSelected
        // like a user choice, and caneYearIdSelect takes the id at that position.
        caneYearSP.setSelection(caneIdIndex)
    }

    private fun setSelectSP() {
        // The when blocks compare against the second and third labels: the second keeps records
        // with no areaReview, the third keeps records with one. Any other label, here the first,
        // keeps every record that is not removed.
        val selectTypeName = arrayListOf<String>("ทั้งหมด", "รอตรวจสอบ", "ตรวจสอบแล้ว")
        selectTypeSP.adapter = SpinnerAdapter(this, R.layout.custom_spinner, selectTypeName)
        // Set before the listener is attached, so this initial choice is not reported to the
        // listener set below.
        selectTypeSP.setSelection(0, false)
        selectTypeSP.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectType = selectTypeName[position]
                getPlantNotify()

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.list_plant, menu)


        val menuItem = menu.findItem(R.id.action_search)
        // The search box comes from the menu's action view, which is why FindPlantSV is only ready
        // after this point.
        FindPlantSV = menuItem.actionView as SearchView
        FindPlantSV.setQueryHint("ป้อนรหัสชาวไร่,เลขจดแจ้ง")
        FindPlantSV.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // An empty submit only shows an alert. Any other text filters the cached snapshot.
            override fun onQueryTextSubmit(s: String): Boolean {
                if (s.isEmpty()) {
                    alertBase("กรุณาป้อนรหัสชาวไร่ หรือ เลขที่จดแจ้ง ก่อนการกดค้นหา")
                } else {
                    searchFarmerId(s)
                }
                return true
            }

            // Typing is ignored; the list is filtered only on submit.
            override fun onQueryTextChange(s: String): Boolean {

                return true
            }
        })
        FindPlantSV.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // An empty query brings back every record that the current type filter allows.
                // Returning false keeps SearchView's default close behaviour.
                searchFarmerId("")
                return false
            }
        })

        return true
    }

    /**
     * Filters the cached snapshot again with no database read. A record stays when the query is
     * empty or equals its farmer quota or its notify number exactly, when it has no removeBy, and
     * when it passes the same type filter as getPlantNotify. For example, the query 1234 keeps a
     * record whose quota is 1234 but not one whose quota is 12345.
     */
    private fun searchFarmerId(query: String) {
        val snapshot = dataSnapshotPlant ?: return
        notifyAreasList.clear()
        for (postSnapshot in snapshot.children) {
            // The !! throws if a child maps to null.
            var plant = postSnapshot.getValue(NotifyAreas::class.java)!!
            var isId = true
            if (query.isNotEmpty()) {
                // Match the query exactly against the farmer quota or the notify number
                if (plant.farmerInformation?.quota.equals(query)||plant.notifyNo.equals(query)) {
                    isId = true
                } else {
                    isId = false
                }
            }
            if (isId) {
                // The child key becomes keyRef, which remove() later uses as the path to write to.
                plant.keyRef = postSnapshot.key
                // Records with removeBy set are soft-deleted and never listed.
                if (plant.removeBy.isNullOrEmpty()) {
                    when (selectType) {
                        "รอตรวจสอบ" -> {
                            if (plant.areaReview == null) {
                                notifyAreasList.add(plant)
                            }
                        }
                        "ตรวจสอบแล้ว" -> {
                            if (plant.areaReview != null) {
                                notifyAreasList.add(plant)
                            }
                        }
                        else -> {
                            notifyAreasList.add(plant)
                        }
                    }
                }
            }
        }
        setPlantNotifyAdap()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        val id = item.itemId
        // The up arrow closes the screen. The item still goes on to super.
        if (id == android.R.id.home) {
            finish()
        }




        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back to the foreground, including after the custom
        // tab is closed.
        getPlantNotify()

    }

    /**
     * Shows a progress dialog and reads the selected year's notifyAreas once; both the success and
     * the cancel path hide the dialog. onDataChange stores the snapshot for searchFarmerId, gives
     * each record its key, drops soft-deleted ones, applies the type filter, then switches the
     * empty-state layout and rebuilds the adapter. It reads caneYearIdSelect and mProfile when
     * called, so it queries whatever year is selected at that moment.
     */
    fun getPlantNotify() {
        showProgressDialog()
         // remove() writes through mRootRef, so it uses the root fetched by the latest call here.
         mRootRef = getFirebaseMaster()
        // A single-value listener fires once and is not kept, so later changes in the database
        // appear only after another call.
        mRootRef.child("inst1").child("tx").child(caneYearIdSelect).child("notifyAreas").equalTo(mProfile.code ).orderByChild("farmerInformation/promoter").addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot ) {
                hideProgressDialog()
                notifyAreasList.clear()
                dataSnapshotPlant=dataSnapshot
                // Text in the search box is not applied here; the list shows every matching record
                // until the next submit.
                for (postSnapshot in dataSnapshotPlant!!.children) {
                    var plant = postSnapshot.getValue(NotifyAreas::class.java)!!
                    plant.keyRef = postSnapshot.key
                    Log.i("Jfkdjkfdjfdf",plant.keyRef)
                    if (plant.removeBy.isNullOrEmpty()) {
                        when (selectType) {
                            "รอตรวจสอบ" -> {
                                if (plant.areaReview == null) {
                                    notifyAreasList.add(plant)
                                }
                            }
                            "ตรวจสอบแล้ว" -> {
                                if (plant.areaReview != null) {
                                    notifyAreasList.add(plant)
                                }
                            }
                            else -> {
                                notifyAreasList.add(plant)
                            }
                        }
                    }
                }
                // The empty-state layout is shown, with a toast, only when no record passed the
                // filters.
                if (notifyAreasList.size > 0) {
                    NoFindLL.setVisibility(View.GONE)
                } else {
                    NoFindLL.setVisibility(View.VISIBLE)
                    Toast.makeText(applicationContext, "ไม่พบข้อมูล", Toast.LENGTH_SHORT).show()
                }

                setPlantNotifyAdap()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                hideProgressDialog()
                alertBase(databaseError.message)
            }
        })
    }

    /**
     * Creates a new adapter and layout manager on every refresh instead of notifying the old
     * adapter. The adapter reads notifyAreasList directly, so the list must be complete before
     * this runs.
     */
    private fun setPlantNotifyAdap() {
        val plantNotifyAdapter = PlantNotifyAdapter(applicationContext, this)
        notifyAreasRCV.adapter = plantNotifyAdapter
        val plantNotifyLM = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        notifyAreasRCV.layoutManager = plantNotifyLM
    }

    /**
     * An inner class, so it reads the activity's notifyAreasList, mProfile, caneYearIdSelect and
     * mRootRef directly.
     */
    inner class PlantNotifyAdapter(private val mContext: Context, internal val activity: Activity) : RecyclerView.Adapter<PlantNotifyAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.custom_listview_plant_notify, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val plant = notifyAreasList[position]
            holder.notifyNo.setText("เลขที่จดแจ้ง ${plant.notifyNo}")
            // Uses the device's default locale. Both the creation time and the review time are
            // shown with this pattern.
            val sdfShow = SimpleDateFormat("d MMM yyyy HH:mm น.")
            holder.createDateTV.setText("แจ้งเมื่อ ${sdfShow.format(plant.creDt)}")

            // The !! throws if a record has no farmerInformation. An empty quota shows a bracketed
            // placeholder instead of the id.
            holder.farmerIdTV.setText(if (plant.farmerInformation!!.quota.isNullOrEmpty()) {
                "[ไม่มีรหัสชาวไร่]"
            } else {
                "[${plant.farmerInformation!!.quota}]"
            })
            holder.farmerNameTV.setText(if (plant.farmerInformation!!.fName.isNullOrEmpty()) {
                "ไม่ระบุชื่อชาวไร่"
            } else {
                "${plant.farmerInformation!!.fName}"
            })
            // Groups thousands and rounds to two decimals: an area of 1234.5 becomes 1,234.50. If
            // areasInformation is null, the formatter prints the text null.
            var areaStr = String.format("%,.2f", plant.areasInformation?.area)
            holder.areaTV.setText("พื้นที่ ${areaStr} ไร่")
            holder.addressTV.setText(plant.farmerInformation?.address)
            // A reviewed record shows exactly one of the two badges, chosen by isAppropriate; an
            // unreviewed record shows neither and a pending label.
            if (plant.areaReview != null) {
                if (plant.areaReview!!.isAppropriate) {
                    holder.layoutIsAppropriateCV.setVisibility(View.VISIBLE)
                    holder.layoutIsNoAppropriateCV.setVisibility(View.GONE)
                } else {
                    holder.layoutIsAppropriateCV.setVisibility(View.GONE)
                    holder.layoutIsNoAppropriateCV.setVisibility(View.VISIBLE)
                }
                holder.createDateAuditTV.setText("ตรวจสอบเมื่อ ${sdfShow.format(plant.areaReview!!.creDt)}")
            } else {
                holder.layoutIsAppropriateCV.setVisibility(View.GONE)
                holder.layoutIsNoAppropriateCV.setVisibility(View.GONE)
                holder.createDateAuditTV.setText("รอตรวจสอบ..")
            }

            holder.itemCV.setOnClickListener(View.OnClickListener {
            })
            holder.editLL.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                }
            })
            // The delete control is shown only on records that the current profile created.
            if (mProfile.code == plant.creBy) {
                holder.removeLL.setVisibility(View.VISIBLE)
            } else {
                holder.removeLL.setVisibility(View.GONE)
            }
            holder.removeLL.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Passes the notifyNo and keyRef of the record bound to this row.
                    remove(plant.notifyNo,plant.keyRef)
                }
            })
            holder.phoneNumberLL.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                }
            })
        }

        /**
         * Asks the user to retype the notify number. On a match, it soft-deletes the record under
         * the selected year by writing removeBy (the profile code) and removeDt (the current time
         * in milliseconds). It then reloads through getPlantNotify on success, or shows the error
         * message in a toast on failure.
         */
        fun remove(notifyNo: String?,keyRef: String?) {
            val alertDialog = AlertDialog.Builder(this@ListPlantNotify)
            alertDialog.setTitle("ลบรายการจดแจ้ง")
            alertDialog.setMessage("กรุณากรอก เลขที่จดแจ้ง ${notifyNo} เพื่อยืนยัน")

            val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(20, 10, 20, 10)
            val ll = LinearLayout(this@ListPlantNotify)
            ll.orientation = LinearLayout.VERTICAL
            val txtData = EditText(this@ListPlantNotify)
            // Opens a phone keypad for typing the number.
            txtData.inputType = InputType.TYPE_CLASS_PHONE
            // The hint shows the number that has to be typed.
            txtData.hint = notifyNo
            txtData.gravity = Gravity.CENTER
            txtData.layoutParams = lp
            ll.addView(txtData, lp)
            alertDialog.setView(ll)
            alertDialog.setIcon(R.drawable.ic_delete_black)
            // The typed number has to match the notify number to confirm
            alertDialog.setPositiveButton("ยืนยัน") { dialog, which ->
                if (txtData.text.toString() != notifyNo) {
                    Toast.makeText(applicationContext, "เลขที่จดแจ้งไม่ถูกต้อง", Toast.LENGTH_SHORT).show()
                } else {
                    // keyRef was set from the child key when the list was built, so it is present
                    // for any record shown.
                    mRootRef.child("inst1").child("tx").child(caneYearIdSelect).child("notifyAreas").child(keyRef!!)
                            .updateChildren(mapOf("removeBy" to mProfile.code, "removeDt" to System.currentTimeMillis()))
                            .addOnSuccessListener { getPlantNotify() }
                            .addOnFailureListener { e ->
                                Toast.makeText(applicationContext, "ลบรายการไม่สำเร็จ: ${e.message}", Toast.LENGTH_SHORT).show()
                            }
                }
                // The dialog closes in both cases; after a mismatch the user has to open it again
                // from the row.
                dialog.dismiss()
            }
            alertDialog.setNegativeButton("ยกเลิก") { dialog, which ->
                dialog.dismiss()
            }
            alertDialog.show()
        }

        /**
         * Reads the shared list, which is why the list must not change between refreshes without a
         * new adapter.
         */
        override fun getItemCount(): Int {
            return notifyAreasList.size
        }

        /**
         * Looks up each row view once per holder, so binding only sets values on them.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var itemCV: CardView = itemView.findViewById(R.id.itemCV)
            var layoutIsAppropriateCV: CardView = itemView.findViewById(R.id.layoutIsAppropriateCV)
            var layoutIsNoAppropriateCV: CardView = itemView.findViewById(R.id.layoutIsNoAppropriateCV)
            var removeLL: LinearLayout = itemView.findViewById(R.id.removeLL)
            var notifyNo: TextView = itemView.findViewById(R.id.notifyNo)
            var createDateTV: TextView = itemView.findViewById(R.id.createDateTV)
            var createDateAuditTV: TextView = itemView.findViewById(R.id.createDateAuditTV)
            var farmerIdTV: TextView = itemView.findViewById(R.id.farmerIdTV)
            var farmerNameTV: TextView = itemView.findViewById(R.id.farmerNameTV)
            var areaTV: TextView = itemView.findViewById(R.id.areaTV)
            var addressTV: TextView = itemView.findViewById(R.id.addressTV)
            var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
            var phoneNumberLL: LinearLayout = itemView.findViewById(R.id.phoneNumberLL)
        }
    }
}
