/*
 * Full-screen dialog listing every comment it is given. onViewCreated sets up a vertical
 * RecyclerView with item spacing, then attaches a CommentAdapter whose cap equals the list size
 * and whose showAllComments flag is true. That shows every row in full, with no more/less button.
 * The close icon routes through the dialog's back handling.
 */
package app.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.Keep
import app.pelmetra.ui.ItemOffsetDecoration
import com.lanrilor.pelmetra.core.R

class CommentsDialogFragment(
    private var viewModels: List<CommentModel>,
    val onLinkClicked: (String) -> Unit,
) : DialogFragment() {

    @Keep
    lateinit var listRecyclerView: RecyclerView
    @Keep
    lateinit var adapter: CommentAdapter
    @Keep
    lateinit var closeButton: AppCompatImageView
    override fun getTheme(): Int = R.style.VisionTheme_DayNight_Dialog_FullScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.comments_all, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Found in the dialog's window rather than in view, and requires the fragment to have a
        // dialog.
        closeButton = dialog!!.findViewById(R.id.close)

        listRecyclerView = view.findViewById(R.id.comments_all_container)

        listRecyclerView.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        val itemDecoration =
            ItemOffsetDecoration(listRecyclerView.context, R.dimen.tiny_margin)
        listRecyclerView.addItemDecoration(itemDecoration)

        // Passing viewModels.size as the cap makes getItemCount return every comment, and true
        // hides the toggle.
        adapter = CommentAdapter(viewModels, viewModels.size, true, onLinkClicked)
        listRecyclerView.adapter = adapter

        closeButton.setOnClickListener {
            // Dismisses through the dialog's normal back-press path.
            dialog?.onBackPressed()
        }
    }
}
