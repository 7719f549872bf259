/*
 * Abstract base for fragments. onCreateView asks the subclass for a layout id, inflates it and
 * binds annotated views with ButterKnife. onViewCreated then runs the same three data and event
 * hooks as the activity base, so subclasses can use bound fields in all of them, and onDestroyView
 * unbinds again. The fragment is its own click listener with an empty default. It offers the same
 * startActivity helpers and toast as the activity base, plus a title and an icon id that callers
 * can store.
 */
package com.alvivio.ken.volunteers.UI.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.utils.L;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
   /**
    * Must be assigned by setLayoutId, because it is read right after that call to inflate the
    * root.
    */
   public int layoutId;
   public View rootView;
   private String title;
   private int iconId;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Must come first: layoutId is only set here, and an unassigned layoutId stays 0, which
      // names no layout.
      setLayoutId();
      // Inflated with a null parent, so the root element's layout params are not resolved against
      // the container.
      rootView = inflater.inflate(layoutId, null);
      // Binding here, before onViewCreated, means the @Bind fields are already set when the init
      // hooks run.
      ButterKnife.bind(this, rootView);
      return rootView;
   }


   protected abstract void setLayoutId();

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      initBeforeData();
      initEvents();
      initAfterData();

   }

   protected abstract void initBeforeData();

   protected abstract void initEvents();

   protected abstract void initAfterData();

   /**
    * 按action跳页，如果有参数传递：Bundle bundle = new Bundle(); 设置参数值即可
    *
    * @param string
    * @param extras
    */
   protected void startActivity(String string, Bundle extras) {
      Intent i = new Intent();
      i.setAction(string);
      if (extras != null) {
         i.putExtras(extras);
      }
      this.startActivity(i);
   }

   /**
    * 无参数跳页（ 用上面的startActivity(String string,Bundle extras)更好：如果有参数传递：Bundle bundle = new Bundle(); 设置参数值即可
    *
    * @param class1
    */
   protected void startActivity(Class<?> class1) {
      this.startActivity(class1, null);
   }

   protected void startActivity(Class<?> class1, Bundle bundle) {
      Intent intent = new Intent();
      // Uses the host activity as the context, so this must be called while the fragment is
      // attached; getActivity() returns null otherwise.
      intent.setClass(getActivity(), class1);
      if (bundle != null) {
         intent.putExtra("bundle", bundle);
      }
      this.startActivity(intent);
   }


   @CallSuper
   protected void onStopss() {
      L.e(getActivity(), "@CallSuper");
   }

   @Override
   public void onClick(View v) {

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the bound view references so they don't outlive the view; the next onCreateView
      // binds them again.
      ButterKnife.unbind(this);
   }

   /**
    * 短暂弹窗
    *
    * @param string
    */
   public void showShortToast(String string) {
      Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
   }


   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public int getIconId() {
      return iconId;
   }

   public void setIconId(int iconId) {
      this.iconId = iconId;
   }
}
