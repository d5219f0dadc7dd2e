/*
 * Returns the child block at the given position in the block's list of blocks, and throws when the
 * index is out of range.
 */
package app.callbacks;

import java.util.ArrayList;

import kr.alreto.app.item.Block;

public final class BlockUtilKt {

   public static Block getBlock(Block block, int index) {
      ArrayList<Block> blockList = block.getBlockList();
      return blockList.get(index);
   }
}
