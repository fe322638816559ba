/*
 * Shows the current user's plant-area records for one cane year, read once per request from the
 * Firebase Realtime Database and then filtered on the device. Choosing a cane year runs
 * getFollowPlant, which refills modelFollowPlant and passes it to setAdap. The approval spinner
 * and the search view only change statusApproveIdSelect or farmerId and call setAdap again on the
 * list already loaded. setAdap builds a new adapter, keeps it in the companion field and updates
 * the count and empty-state views, so onCreate must load data and bind views before the spinners
 * are set up.
 */
package tortador.toptoshirou.com

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import tortador.toptoshirou.com.Adap.FollowPlantAdapter
import tortador.toptoshirou.com.Adap.SpinnerAdapter
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal
import tortador.toptoshirou.com.ModelFB.MPlant

import kotlin.jvm.JvmField

class FollowPlant : BaseActivity() {

    var caneYearSP: Spinner? = null
    var approveSP: Spinner? = null
    var LayoutRL: RelativeLayout? = null
    var ListRCV: RecyclerView? = null
    var swipeContainer: SwipeRefreshLayout? = null
    var CountTV: TextView? = null
    var NoFindLL: LinearLayout? = null

    var modelAccessLog: ModelAccessLog? = null
    var mCaneYearList: ArrayList<ModelCaneYear> = ArrayList()
    var mZoneList: ArrayList<ModelMasterNormal> = ArrayList()

    /**
     * Holds the masterId of the chosen cane year, which is also the child key under "tx" in the
     * query; the two fields below are filters where an empty string means no filtering.
     */
    var caneYearIdSelect = ""
    var statusApproveIdSelect = ""
    var farmerId = ""

    /**
     * Holds the unfiltered result of the last query; when no filter is set, setAdap sorts and
     * shows this very list, not a copy.
     */
    var modelFollowPlant: ArrayList<MPlant> = ArrayList()

    var findPlantSV: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow_plant)

        // This order is required: setEvent reads the lists loaded here and the views found in
        // setWidget.
        database()
        setWidget()
        setEvent()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun database() {
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()
        mCaneYearList = functionCaneYear.modelActive2YearList
        mZoneList = functionMasterNormal.getModelListByKey("zone")
    }

    private fun setWidget() {
        caneYearSP         = findViewById(R.id.caneYearSP)
        approveSP          = findViewById(R.id.approveSP)
        LayoutRL           = findViewById(R.id.LayoutRL)
        ListRCV            = findViewById(R.id.ListRCV)
        swipeContainer  = findViewById(R.id.swipeContainer)
        CountTV            = findViewById(R.id.CountTV)
        NoFindLL           = findViewById(R.id.NoFindLL)
    }

    private fun setEvent() {
        setSPCaneYear()
        setSPApprove()
    }

    private fun setSPCaneYear() {

        val list = ArrayList<String>()
        val list1 = ArrayList<String>()

        // Fills two parallel lists, ids in list and display names in list1 with "ปีพศ." stripped,
        // so a spinner position maps back to its id by index.
        for (i in 0 until mCaneYearList.size) {
            list.add(mCaneYearList[i].masterId)
            val name = mCaneYearList[i].masterName.replace("ปีพศ.", "")
            list1.add(name)
        }

        // กำหนดค่าดัชนีเริ่มต้น
        caneYearIdSelect = caneYearIdAct
        // Falls back to the active cane year only when the inherited caneYearIdAct is empty.
        if (caneYearIdSelect.isEmpty()) {
            caneYearIdSelect = functionCaneYear.modelCaneYearActive.masterId
        }

        // หาค่าดัชนี
        var selectIndex = 0
        // With no match selectIndex stays 0, so the first year is shown; with duplicate ids the
        // last match wins.
        for (i in 0 until list.size) {
            if (list[i] == caneYearIdSelect) {
                selectIndex = i
            }
        }

        // ค่าเริ่มต้น
        caneYearSP!!.adapter = SpinnerAdapter(this, R.layout.custom_spinner, list1)
        caneYearSP!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Stores the choice back into caneYearIdAct, so the next run of this setup starts
                // on the same year.
                caneYearIdSelect = list[position]
                caneYearIdAct = caneYearIdSelect

                // get data
                swipeContainer!!.setColorSchemeResources(R.color.colorPrimary,
                        R.color.colorAccent,
                        R.color.colorOrange,
                        R.color.colorGray)

                // Posting defers showing the refresh indicator until the view can run it; each new
                // selection also replaces the pull-to-refresh listener below, which then reloads
                // the newly chosen year.
                swipeContainer!!.post {
                    swipeContainer!!.isRefreshing = true
                    getFollowPlant()
                }

                swipeContainer!!.setOnRefreshListener {
                    getFollowPlant()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The selection listener fires for this initial choice too, which starts the first load.
        caneYearSP!!.setSelection(selectIndex)

    }

    private fun setSPApprove() {

        val approveId = ArrayList<String>()
        val list1 = ArrayList<String>()

        // Parallel to the labels below: position 0 maps to "", which turns off the status filter,
        // and the other ids are parsed with toLong in setAdap, so position 2 keeps only records
        // whose approveSts is 1.
        approveId.add("")
        approveId.add("0")
        approveId.add("1")
        approveId.add("2")
        list1.add("ทั้งหมด")
        list1.add("รออนุมัติ")
        list1.add("อนุมัติ")
        list1.add("ไม่อนุมัติ")

        approveSP!!.adapter = SpinnerAdapter(this, R.layout.custom_spinner, list1)
        approveSP!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This also fires at startup, possibly before the query returns, in which case
                // setAdap shows an empty list with a count of 0.
                statusApproveIdSelect = approveId[position]
                setAdap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }

    fun getFollowPlant() {

        // Reads inst1/tx/<cane year>/areas once and keeps only children whose creBy equals the
        // user's keyRef; later changes are not pushed, so a refresh must run the query again.
        mRootRef = firebaseMaster

        val eventListener = mRootRef.child("inst1")
                .child("tx")
                .child(caneYearIdSelect)
                .child("areas")
                .orderByChild("creBy")
                .equalTo(modelAccessLog!!.keyRef)

        eventListener.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                try {

                    // Clearing first makes a new query replace the old results rather than add to
                    // them.
                    modelFollowPlant.clear()

                    if (dataSnapshot.childrenCount > 0L) {
                        for (snapshot in dataSnapshot.children) {
                            // Children that map to null are skipped; the snapshot key is copied in
                            // so the list can be sorted by it.
                            val follow = snapshot.getValue<MPlant>(MPlant::class.java) ?: continue
                            follow.key = snapshot.key
                            modelFollowPlant.add(follow)
                        }
                    } else {
                        swipeContainer!!.isRefreshing = false
                    }

                    setAdap()

                } catch (e: Exception) {
                    swipeContainer!!.isRefreshing = false
                }

            }

            // A cancelled read stops the indicator and shows the database message.
            override fun onCancelled(error: DatabaseError) {
                swipeContainer!!.isRefreshing = false
                alertBase(error.message)
            }
        })

    }

    private fun setAdap() {

        // ===== Filter =====
        var mList : ArrayList<MPlant> = modelFollowPlant

        // When both filters are set a record must match both; the result is then sorted by key in
        // descending string order, so key "b" comes before "a".
        if (statusApproveIdSelect.isNotEmpty() && farmerId.isNotEmpty()) {
            // statusApproveIdSelect only ever comes from approveId, so it is numeric whenever it
            // is not empty.
            mList = modelFollowPlant.filter { it?.approveSts == statusApproveIdSelect.toLong() && it.bnm_profile?.code == farmerId } as ArrayList<MPlant>
        } else if (statusApproveIdSelect.isNotEmpty()) {
            mList = modelFollowPlant.filter { it?.approveSts == statusApproveIdSelect.toLong() } as ArrayList<MPlant>
        } else if (farmerId.isNotEmpty()) {
            mList = modelFollowPlant.filter { it?.bnm_profile?.code == farmerId } as ArrayList<MPlant>
        }

        // Sort Descending
        mList.sortByDescending { it?.key }

        // Adapter
        adapter = FollowPlantAdapter(applicationContext, this, modelAccessLog, mZoneList, "inst1", mList, mRootRef)
        // A fresh adapter and layout manager are attached on every filter change or reload,
        // replacing the one in the companion field.
        ListRCV!!.adapter = adapter

        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        ListRCV!!.layoutManager = layoutManager

        swipeContainer!!.isRefreshing = false

        LayoutRL!!.visibility = View.VISIBLE

        // The count reflects the filtered list, not everything loaded.
        CountTV!!.text = "${mList.size} รายการ ล่าสุด"

        if (mList.isEmpty()) {
            NoFindLL!!.visibility = View.VISIBLE
        } else {
            NoFindLL!!.visibility = View.GONE
        }

    }

    /**
     * Finishing here leads to onDestroy, which opens MainActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.list_plant, menu)

        // The phone input type brings up a numeric keypad for the farmer code.
        findPlantSV = menu.findItem(R.id.action_search).actionView as SearchView
        findPlantSV!!.queryHint = "ป้อนรหัสชาวไร่"
        findPlantSV!!.inputType = InputType.TYPE_CLASS_PHONE
        findPlantSV!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                if (query.isEmpty()) {
                    this@FollowPlant.alertBase("กรุณาป้อนรหัสชาวไร่ ก่อนการกดค้นหา")
                } else {
                    // Matching is exact equality against bnm_profile.code, so "12" does not match
                    // a code of "123".
                    farmerId = query
                    setAdap()
                }

                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })
        findPlantSV!!.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // Closing the search removes only the farmer filter; returning false lets the
                // SearchView carry out its usual close handling.
                farmerId = ""
                setAdap()
                return false
            }
        })

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared adapter only if it still belongs to this screen's list, so an adapter
        // set elsewhere is left in place.
        if (adapter === ListRCV?.adapter) {
            adapter = null
        }
        // MainActivity is started whenever this screen is destroyed, including after Up or Back,
        // but not when it is only being recreated for a configuration change.
        if (!isChangingConfigurations) {
            startActivity(Intent(applicationContext, MainActivity::class.java))
        }
    }

    companion object {

        /**
         * Exposed as a static field so Java code can reach the adapter most recently built by
         * setAdap.
         */
        @JvmField
        var adapter: RecyclerView.Adapter<*>? = null

    }

}
