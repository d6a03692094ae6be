/*
 * One node of a move-search tree: the square reached, its depth from the root and a parent link,
 * plus for each of four directions the children reached that way and the enemy cell jumped to
 * reach them.
 */
package com.selrelio.dama.bluetooth.board;

import java.util.ArrayList;
import java.util.List;

public final class MoveNode
{
  public List forwardChildren;
  public List backChildren;
  public List rightChildren;
  public List leftChildren;
  public BoardCell forwardTarget;
  public BoardCell backTarget;
  public BoardCell rightTarget;
  public BoardCell leftTarget;
  public int depth;
  public BoardPosition position;
  public MoveNode parent;


  public MoveNode()
  {
    this.forwardChildren = new ArrayList();
    this.backChildren = new ArrayList();
    this.leftChildren = new ArrayList();
    this.rightChildren = new ArrayList();
  }
}
