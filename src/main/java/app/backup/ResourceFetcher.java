/*
 * Fetcher that opens one Android resource by id and hands it to a callback. d opens it through the
 * ResourceLoader with the stored resources and theme, keeps it in resource and passes it to
 * onDataReady; b later closes whatever d stored, so b is what releases it.
 */
package app.backup;

import app.backup.gn;
import app.backup.qv0;

import android.content.res.Resources;

import java.io.IOException;

public final class ResourceFetcher implements gn {
   public Object resource;
   public final Resources.Theme theme;
   public final Resources resources;
   public final ResourceLoader resourceLoader;
   public final int resourceId;

   public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceLoader resourceLoader, int resourceId) {

      this.theme = theme;
      this.resources = resources;
      this.resourceLoader = resourceLoader;
      this.resourceId = resourceId;
   }

   /**
    * The type comes from the loader rather than from this fetcher.
    */
   @Override
   public final Class a() {
      return this.resourceLoader.getResourceType();
   }

   /**
    * No-op: d finishes its work before returning, so there is nothing in flight to stop.
    */
   @Override
   public final void cancel() {
   }

   @Override
   public final void b() {
      Object resource = this.resource;
      // Closing is skipped when d never stored a resource; an IOException from close is dropped.
      if (resource != null) {
         try {
            this.resourceLoader.closeStream(resource);
         } catch (IOException e) {
         }

      }
   }

   @Override
   public final int c() {
      return 1;
   }

   @Override
   public final void d(qv0 priority, DataFetcherCallback callback) {
      // Only NotFoundException goes to onLoadFailed; any other exception from openResource or
      // onDataReady propagates out of d.
      try {
         ResourceLoader loader = this.resourceLoader;
         Resources.Theme theme = this.theme;
         Object opened = loader.openResource(this.resources, this.resourceId, theme);
         this.resource = opened;
         callback.onDataReady(opened);
      } catch (Resources.NotFoundException e) {
         callback.onLoadFailed(e);
      }

   }
}
