/*
 * Abstract base for work against a database. a_() first obtains a writable SQLiteDatabase into
 * c_3, then runs the subclass's a(). If f_2 was set, it is then handed to c.b() and followed by a
 * c() call. c() closes cursor d when it is still open, printing any close failure, and d() sets
 * the inherited flags n and I.
 */
package com.igexin.push.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.push.config.l;
import com.igexin.push.core.f;

public abstract class d extends com.igexin.a.a.d.d
{
  private static final String a_6 = l.a;
  protected SQLiteDatabase c_3;
  protected Cursor d;
  public c f_2;
  protected ContentValues e_3;

  public d()
  {
    super(1);
  }

  /**
   * Stores the given ContentValues so that a subclass's a() can write them through c_3.
   */
  public d(ContentValues e_3)
  {
    super(1);
    this.e_3 = e_3;
  }

  public abstract void a();

  @Override
  public void a_()
  {
    super.a_();
    this.c_3 = f.a().k().getWritableDatabase();
    a();
    if (this.f_2 != null)
    {
      com.igexin.a.a.b.c.b().a(this.f_2);
      com.igexin.a.a.b.c.b().c();
    }
  }

  @Override
  public final int b()
  {
    return -2147483640;
  }

  @Override
  public void c()
  {
    super.c();
    if ((this.d != null) && (!this.d.isClosed()))
    {
      try
      {
        this.d.close();
      }
      catch (Exception localException)
      {
        ThrowableExtension.printStackTrace(localException);
      }
    }
  }

  @Override
  public void d()
  {
    this.n = true;
    this.I = true;
  }

  @Override
  protected void e()
  {
  }
}
