/*
 * Shows a menu of three cards for reporting a disaster on a plant, and each card opens its own
 * input screen. onCreate reads the plant from the launching intent's "Model" extra and loads the
 * access log through the base activity. It then binds the cards and attaches their listeners.
 * Every listener forwards the same plant, which may be null, under the same "Model" key.
 */
package tortador.toptoshirou.com.Event

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.CardView
import android.view.MenuItem
import android.view.View

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.R

class DisasterReportMenu : BaseActivity(){

    lateinit var floodCV : CardView
    lateinit var droughtCV  : CardView
    lateinit var informDiseaseInsectCV : CardView
    /**
     * Null when the launching intent carries no "Model" extra, and it is still forwarded as is.
     */
    var modelPlantOnClick : ModelPlant? = null
    var modelAccessLog : ModelAccessLog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disaster_report_menu)
        modelPlantOnClick = intent.getParcelableExtra("Model")
        // setWidget must run before setEvent, because the listeners are set on the lateinit cards,
        // which throw if they are not yet assigned.
        database()
        setWidget()
        setEvent()

        val actionBar = supportActionBar
        // Throws if the theme provides no action bar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun database() {
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()
    }

    private fun setWidget() {
        floodCV = findViewById(R.id.floodCV) as CardView
        droughtCV = findViewById(R.id.droughtCV) as CardView
        informDiseaseInsectCV = findViewById(R.id.informDiseaseInsectCV) as CardView
    }

    private fun setEvent() {
        floodCV.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(applicationContext, InputFlood::class.java)
                // The cast selects the Parcelable overload of putExtra, so a null plant is passed
                // as a null extra.
                intent.putExtra("Model", modelPlantOnClick as Parcelable?)
                startActivityForResult(intent,RELOAD_Flood)
            }
        })

        droughtCV.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(applicationContext, InputDrought::class.java)
                intent.putExtra("Model", modelPlantOnClick as Parcelable?)
                startActivityForResult(intent,RELOAD_Flood)
            }
        })

        // Opened without requesting a result, unlike the flood and drought screens.
        informDiseaseInsectCV.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(applicationContext, InputDiseaseInsect::class.java)
                intent.putExtra("Model", modelPlantOnClick as Parcelable?)
                startActivity(intent)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // The up arrow enabled in onCreate closes this screen and returns to the previous one.
        if (id==android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
