/*
 * Opens an address book entry for editing by hosting AddressBookFormFragment in edit mode. The
 * entry travels in the intent under the key "address_book_model", which createIntent writes and
 * onCreate reads back.
 */
package net.galtaro.ui.shipments.send.steps.address

import android.content.Context
import android.content.Intent
import android.os.Bundle

import net.galtaro.BaseAppCompatActivity
import net.galtaro.R
import net.galtaro.model.AddressBookModel

class EditAddressBookActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)
        // Starting this activity without the extra fails at once with an exception instead of
        // showing an empty form.
        if (!intent.hasExtra("address_book_model")) {
            throw Exception("AddressModule not found Exception")
        }
        // replace runs on every onCreate, including recreation, so the form fragment is rebuilt
        // from the intent extra each time.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                AddressBookFormFragment.newEditInstance(intent.extras?.getSerializable("address_book_model") as AddressBookModel?)
            )
            .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        fun createIntent(context: Context, addressBookModel: AddressBookModel): Intent {
            val intent = Intent(context, EditAddressBookActivity::class.java)
            intent.putExtra("address_book_model", addressBookModel)
            return intent
        }
    }
}
