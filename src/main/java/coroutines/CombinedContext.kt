/*
 * Stores a coroutine context as a chain of nodes, each pairing one element with the context to its
 * left. Lookups walk from the outermost element inward, while fold and toString visit the
 * innermost left end first. Removing a key rebuilds only the nodes in front of the removed element
 * and reuses the unchanged tail.
 */
package coroutines

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
   val element: CoroutineContext.Element,
   val left: CoroutineContext
) : CoroutineContext, Serializable {
   /**
    * Checks this node's element, then steps left; once left is no longer a CombinedContext, it
    * hands the key to that context's own get.
    */
   override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
      var cur = this
      while(true) {
         val el = cur.element[key]
         if(el != null) {
            return el
         } else {
            val next = cur.left
            if(next !is CombinedContext) {
               return next[key]
            }

            cur = next
         }
      }
   }

   override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
      // The left part is folded first, so a chain whose innermost element is A, followed by B and
      // then C, is visited as A, B, C.
      return operation(this.left.fold(initial, operation), this.element)
   }

   override fun plus(context: CoroutineContext): CoroutineContext {
      // Adding the empty context changes nothing, so the same instance is returned without
      // rebuilding.
      return if(context === EmptyCoroutineContext) this else super.plus(context)
   }

   override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
      return if(this.element[key] != null) {
         this.left
      } else {
         val newLeft = this.left.minusKey(key)
         // Comparing identity shows whether anything was removed: if nothing changed, this node is
         // reused, and if the left emptied, this node collapses to its bare element.
         if(newLeft === this.left) {
            this
         } else if(newLeft === EmptyCoroutineContext) {
            this.element
         } else {
            CombinedContext(this.element, newLeft)
         }
      }
   }

   override fun equals(other: Any?): Boolean {
      if(this !== other) {
         if(other !is CombinedContext) {
            return false
         }

         // both chains must hold the same number of elements
         var otherSize = 2
         // Counting starts at 2 because the node holds its element and its non-chain left end.
         var otherNext = other.left as? CombinedContext
         while(otherNext != null) {
            otherSize++
            otherNext = otherNext.left as? CombinedContext
         }

         var ownSize = 2
         var ownNext = this.left as? CombinedContext
         while(ownNext != null) {
            ownSize++
            ownNext = ownNext.left as? CombinedContext
         }

         if(otherSize != ownSize) {
            return false
         }

         // every element of this chain must be found in the other one
         var cur = this
         while(true) {
            val it = cur.element
            // With equal sizes, finding every element of this chain in the other makes them equal
            // whatever their order.
            if(other[it.key] != it) {
               return false
            }

            val next = cur.left
            if(next !is CombinedContext) {
               next as CoroutineContext.Element
               return other[next.key] == next
            }

            cur = next
         }
      }

      return true
   }

   override fun hashCode(): Int {
      // A sum does not depend on order, which matches equals ignoring element order.
      return this.left.hashCode() + this.element.hashCode()
   }

   override fun toString(): String {
      return "[" + this.fold("") { acc, element -> if(acc.length == 0) {
         element.toString()
      } else {
         acc + ", " + element
      }} + "]"
   }
}
