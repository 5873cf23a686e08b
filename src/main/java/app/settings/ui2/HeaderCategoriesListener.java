/*
 * Callback that receives a non-null list of category views to show as headers.
 */
package app.settings.ui2;

import androidx.annotation.NonNull;

import com.lanrilor.login.ui.settings.views.VelneVikCategoryView;

import java.util.List;

public interface HeaderCategoriesListener {

    void showHeaderCategories(@NonNull List<VelneVikCategoryView> categories);
}
