/*
 * Shows every stored baggage record in a RecyclerView and opens the add/edit screen when a row is
 * tapped. onCreateView inflates the layout and binds rv through ButterKnife. init then loads the
 * records from DataController into a new RVAdapterBaggage, passing this fragment as its
 * BaggageView. A row tap comes back through baggageClick, which launches AddEditBaggageActivity,
 * and a result code of 1 rebuilds the list so changes show up.
 */
package com.alralix.alralix.fragments.baggage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alralix.alralix.R
import com.alralix.alralix.activity.addEditBaggage.AddEditBaggageActivity
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.Baggage
import java.text.SimpleDateFormat
import java.util.Locale

class BaggageFragment : Fragment(), BaggageView {
    private var dataController: DataController? = null
    private var unbinder : Unbinder? = null

    @JvmField
    @BindView(R.id.rvBaggage)
    var rv: RecyclerView? = null

    /**
     * Registered in a property initialiser so it exists before the fragment is created, as
     * registerForActivityResult requires. Result code 1 reloads the list, -1 only logs, and other
     * codes are ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result?.resultCode) {
            -1 -> Log.d("BaggageFragment", "error create baggage")
            1 ->  {
                initRv()
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_baggage, container, false)
        unbinder = ButterKnife.bind(this, view)

        // Inflate the layout for this fragment
        return view
    }


    /**
     * Must run after onCreateView, because initRv dereferences rv with !! and throws if the view
     * has not been bound yet.
     */
    fun init() {
      initRv()
    }
    private fun initRv() {
        dataController = DataController.getDataController()
        // The loop below only writes each record's date to Log; the adapter gets the same list
        // unchanged.
        val baggageList: List<Baggage?>? = dataController?.selectAllBaggage()
        if (baggageList != null) {
            for (i in baggageList.indices) {
                val formatter = SimpleDateFormat("dd MM yyyy", Locale.getDefault())
                val formattedDate = baggageList[i]?.date?.time?.let { formatter.format(it) }
                Log.d("baggage", "date = $formattedDate | date2 = ${baggageList[i]?.date?.time}")
            }
        }
        rv!!.setHasFixedSize(true)

        rv!!.setLayoutManager(LinearLayoutManager(context))
        val adapter = RVAdapterBaggage(baggageList,this)
        rv!!.setAdapter(adapter)
    }

    override fun baggageClick(id: Int) {
        // The id travels as the extra idBaggage, so the editor has to read that key.
        val intent =  Intent(context, AddEditBaggageActivity::class.java).apply {
            putExtra("idBaggage", id)
        }
        resultLauncher.launch(intent)
    }


}
