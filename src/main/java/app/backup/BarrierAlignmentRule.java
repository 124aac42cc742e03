/*
 * Positions a guide-like widget along one axis of its parent by wiring a single resolve node,
 * start, into the parent's run nodes. applyToWidget must run first. It links start to the parent's
 * start or end node from the widget's begin or end offset, or to the parent's end node for a
 * percentage. apply later computes the percentage case, and update copies the resolved value onto
 * the widget's x or y.
 */
package app.backup;

public final class BarrierAlignmentRule extends ViewHost {
   public BarrierAlignmentRule(LayoutWidget widget) {
      super(widget);
   }

   @Override
   public final void apply(ChainListener dependency) {
      // Acts only while start is flagged resolving and holds no value yet. Its first dependency's
      // value is scaled by percent and rounded half up: 401 × 0.5 + 0.5 = 201.0, giving 201.
      if (this.start.resolving) {
         if (!this.start.resolved) {
            ResolveNode target = (ResolveNode)this.start.dependencies.get(0);
            ResolveNode node = this.start;
            GuideWidget guide = (GuideWidget)this.widget;
            node.resolve((int)(target.value * guide.percent + 0.5F));
         }
      }
   }

   @Override
   public final void applyToWidget() {
      GuideWidget guide = (GuideWidget)this.widget;
      int begin = guide.beginOffset;
      int end = guide.endOffset;
      int orientation = guide.orientation;
      if (orientation == 1) {
         // -1 means an offset is unset, and begin takes precedence over end. An end offset is
         // stored negated so it counts back from the parent's end: end 16 gives offset -16.
         if (begin != -1) {
            this.start.dependencies.add(this.widget.parent.horizontalRun.start);
            this.widget.parent.horizontalRun.start.dependents.add(this.start);
            this.start.offset = begin;
         } else if (end != -1) {
            this.start.dependencies.add(this.widget.parent.horizontalRun.end);
            this.widget.parent.horizontalRun.end.dependents.add(this.start);
            this.start.offset = -end;
         } else {
            // With neither offset set, the node is marked delegated and waits on the parent's end
            // node; its position then comes from the percentage in apply.
            this.start.delegated = true;
            this.start.dependencies.add(this.widget.parent.horizontalRun.end);
            this.widget.parent.horizontalRun.end.dependents.add(this.start);
         }

         // Start then drives both ends of the widget's own run, linked in both directions through
         // addDependency.
         this.addDependency(this.widget.horizontalRun.start);
         this.addDependency(this.widget.horizontalRun.end);
      } else {
         if (begin != -1) {
            this.start.dependencies.add(this.widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependents.add(this.start);
            this.start.offset = begin;
         } else if (end != -1) {
            this.start.dependencies.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(this.start);
            this.start.offset = -end;
         } else {
            this.start.delegated = true;
            this.start.dependencies.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(this.start);
         }

         this.addDependency(this.widget.verticalRun.start);
         this.addDependency(this.widget.verticalRun.end);
      }
   }

   @Override
   public final void clear() {
      this.start.reset();
   }

   /**
    * Links both ways: node becomes a dependent of start, and start becomes a dependency of node,
    * so resolution can travel either way.
    */
   public final void addDependency(ResolveNode node) {
      this.start.dependents.add(node);
      node.dependencies.add(this.start);
   }

   @Override
   public final boolean isResolved() {
      // Reports unresolved in every case.
      return false;
   }

   @Override
   public final void update() {
      LayoutWidget widget;
      ResolveNode node;
      // Orientation 1 writes the resolved start value to x and returns early. Any other
      // orientation breaks out of the label and writes it to y instead.
      assignY: {
         widget = this.widget;
         if (((GuideWidget)widget).orientation == 1) {
            widget.x = this.start.value;
         } else {
            node = this.start;
            break assignY;
         }

         return;
      }

      widget.y = node.value;
   }
}
