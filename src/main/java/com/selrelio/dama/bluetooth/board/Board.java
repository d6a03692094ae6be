/*
 * Generates the moves of one selected piece on an 8x8 board with orthogonal movement, as a tree of
 * MoveNode objects rooted at its square. movingSquare must be set first, because every scan reads
 * its piece; the caller then uses buildTree (long-range scans, with vertical ones only for kings)
 * or buildSimpleTree (single-square steps, with forward only for men). Both recurse through
 * capture chains, storing each jumped cell as the node's target for that direction and adding one
 * child per landing square. The board is never changed during the search, so jumped pieces stay on
 * their squares and are recognised by walking parent links in isAlreadyCaptured. The shared fields
 * hasCapture and maxDepth are only raised, never cleared, by the search, and toPosition and
 * toPoint convert between screen pixels and cells.
 */
package com.selrelio.dama.bluetooth.board;

import java.util.ArrayList;
import java.util.List;

import com.selrelio.dama.bluetooth.rules.Direction;
import com.selrelio.dama.bluetooth.rules.Piece;

public final class Board
{	
	/**
	 * Set true as soon as any capture is found and never cleared here; once true, neither builder
	 * adds plain moves, including at nodes built later in the same search.
	 */
	public boolean hasCapture;
	public BoardCell[][] squares;
	public Boolean whiteToMove;
	/**
	 * Pixel size of one cell, used by toPosition and toPoint; column 0 starts at x 0, while row 0
	 * starts at offsetY.
	 */
	public float cellSize;
	public float scale, offsetY;
	/**
	 * Largest child depth created so far, counting plain-move children too; it starts at 0 and
	 * only updateMaxDepth raises it.
	 */
	public int maxDepth;
	/**
	 * Cell of the piece being moved; its piece decides colour, forward direction and which scans
	 * run.
	 */
	public BoardCell movingSquare;
	
	public Board(float cellSize,float scale,float top)//all squares are created
	{
	    this.squares = new BoardCell[8][8];
	    this.maxDepth = 0;
	    this.offsetY = top;
	    this.scale = scale;
	    this.cellSize = cellSize;
	    for (int row = 0; row < 8; row++)
	    {
	      for (int col = 0; col < 8; col++)
	      {
    	        this.squares[row][col] = new BoardCell(row, col,cellSize,top);
    	        this.squares[row][col].piece = Piece.EMPTY;
    	      }
    	    }
    	  }
	/**
	 * Scans left from p along its row and returns the first enemy cell not yet captured on node's
	 * path, or null. Every square beyond it that is empty or holds an already-captured piece is
	 * appended to allEmpty as a landing square, stopping at the next other occupied square or the
	 * edge. The scan does not stop at the mover's own pieces, so buildTree gates it with
	 * canCaptureLeft.
	 */
	private BoardCell findLeftCapture(MoveNode node,BoardPosition p,List allEmpty){
	    BoardCell result=null;
	    
	    Piece m=this.movingSquare.piece;
	    
	    for (int a = p.col-1; a >=0; a--)
	    {
	      BoardCell sq = getSquare(p.row,a);
	      if (m.isOpposite(sq.piece) && !isAlreadyCaptured(node, sq.position))
	      {//opposite color is found
	        result = sq;
	        a--;
	        while (a >= 0)
	        {
	          BoardCell sqq = getSquare(p.row,a);
	          if (sqq.piece.isEmpty() || isAlreadyCaptured(node, sqq.position))
	          {
	            allEmpty.add(sqq.position);
	            a--;
	          }
	          else{
		            break;
		          }
		        }
		        break;
		      }
		  }
		return result;
	}
	private void updateMaxDepth(int depth){
		if (depth> this.maxDepth)
	      maxDepth = depth;
	}
	/**
	 * True when, scanning right from p, the first enemy not yet captured comes before any of the
	 * mover's own pieces and the square right after it is empty or already captured. Empty squares
	 * and already-captured enemies are passed over, so a distant capture counts; two enemies side
	 * by side, or an enemy on the edge (getSquare returns null), give false.
	 */
	private boolean canCaptureRight(MoveNode node,BoardPosition p){
	    //check if we cannot walk backwards
	    if (node.parent != null)
	    {
	    	// As the comment above says, this stops the chain turning back along its own line. If
	    	// the parent's square and this square see the same first target to the right, the
	    	// capture is refused. The paths list is scratch and is discarded.
	    	List paths=new ArrayList();
	    	BoardCell sqMe=findRightCapture(node.parent,node.parent.position,paths);
	    	BoardCell sqOther=findRightCapture(node,p,paths);
	    	// Example: a node at (3,4) captured leftward over (3,2) and landed on (3,1). From
	    	// (3,1) the scan skips (3,2) as captured, so if the nearest enemy right of (3,4) is at
	    	// (3,6), both scans return (3,6) and the turn back is refused.
	    	if (sqMe != null && sqOther!=null && sqMe.position.equals(sqOther.position))
	    		return false;
	    } 
		Piece m=this.movingSquare.piece;
	    boolean result = false;
	    for (int a = p.col+1; a<8;a++)
	    {
	      BoardCell sq = getSquare(p.row,a);
	      if (m.isSameColor(sq.piece))
	        break;
	      if (m.isOpposite(sq.piece))
	      {
	        if (!isAlreadyCaptured(node, sq.position))
	        {
	          a++;
	          sq = getSquare(p.row,a);
	          if (sq != null)
	          {
	            if ((sq.piece.isEmpty()) || isAlreadyCaptured(node, sq.position))
	              result = true;
	          }
	          break;
	        }
	      }
	    }
	    return result;
	}
	/**
	 * Single-step capture: true when the adjacent square in direction d holds an enemy not yet
	 * captured on node's path and the square two away is on the board and truly empty. Only NEXT,
	 * LEFT and RIGHT are given positions here, and these are the only directions buildSimpleTree
	 * passes.
	 */
	private boolean canJumpInDirection(MoveNode node,BoardPosition p,Direction d){
	    BoardPosition toCheck=null;
	    Piece me=this.movingSquare.piece;
	    BoardPosition capturePos=null;
	    if (d == Direction.NEXT){
	      toCheck = forwardStep(p);
	      capturePos = forwardJump(p);
	    }
	    else if (d == Direction.LEFT){
	      toCheck = leftStep(p);
	      capturePos = leftJump(p);
	    }
	    else if (d == Direction.RIGHT){
	      toCheck = rightStep(p);
	      capturePos = rightJump(p);
	    }
	    // For a piece that is not a man, forwardStep gives row -1, so sq is null and NEXT yields
	    // false.
	    BoardCell sq=this.getSquare(toCheck);
	    if (sq != null && me.isOpposite(sq.piece))
	    {
	      BoardCell landing=this.getSquare(capturePos);
	      if (landing != null && landing.piece.isEmpty() && !isAlreadyCaptured(node, sq.position))
	      {
	        return true;
	      } 
	    } 
	    return false;
	}
	/**
	 * True only when the adjacent square in direction d is on the board and empty; buildSimpleTree
	 * uses it for one-square plain moves.
	 */
	private boolean isNeighborEmpty(BoardPosition p,Direction d){
			BoardPosition toCheck = null;
		    if (d == Direction.NEXT){
		      toCheck = forwardStep(p);
		    }
		    else if (d == Direction.LEFT){
		      toCheck = leftStep(p);
		    }
		    else if (d == Direction.RIGHT){
		      toCheck = rightStep(p);
		    }
		    if (toCheck != null)
		    {
		      BoardCell sq=this.getSquare(toCheck);
		      if (sq != null)
		        return sq.piece.isEmpty();
		    }
		    return false;
	}
	/**
	 * Matches children by position, not identity, so isAlreadyCaptured treats any child on that
	 * square as the branch taken.
	 */
	private static boolean containsPosition(List childList,BoardPosition p){
		for (MoveNode node:(List<MoveNode>)childList)
	    {
	      if (node.position.equals(p))
	        return true;
	    }
	    return false;
	}
	/**
	 * Mirror of findLeftCapture toward higher columns, with the same landing collection and the
	 * same lack of a stop at own pieces.
	 */
	private BoardCell findRightCapture(MoveNode node,BoardPosition p,List allEmpty){
		 BoardCell result=null;
		    
		    Piece m=this.movingSquare.piece;
		    for (int a = p.col+1; a<8; a++)
		    {
		      BoardCell sq=this.getSquare(p.row,a);
		      if (m.isOpposite(sq.piece))
		      {
		        if (!isAlreadyCaptured(node, sq.position))
		        {
		          result = sq;
		          a++;
		          while (a<8)
		          {
		            sq = this.getSquare(p.row,a);
		            if (sq.piece.isEmpty() || isAlreadyCaptured(node, sq.position))
		            {
		              allEmpty.add(sq.position);
		              a++;
		            }
		            else{
			              break;
			            }
			          }
			          break;
			        }
			      }
			    }
			return result;
	}
	/**
	 * Mirror of canCaptureRight toward column 0, including the refusal when the parent's square
	 * and p see the same first target.
	 */
	private boolean canCaptureLeft(MoveNode node,BoardPosition p){
	    //check if we cannot walk backwards
	    if (node.parent != null)
	    {
	    	List paths=new ArrayList();
	    	BoardCell sqMe=findLeftCapture(node.parent,node.parent.position,paths);
	    	BoardCell sqOther=findLeftCapture(node,p,paths);
	    	if (sqMe != null && sqOther != null &&sqMe.position.equals(sqOther.position))
	    		return false;
	    } 
		Piece m=this.movingSquare.piece;
	    boolean result = false;
	    for (int a = p.col-1; a >=0;a--)
	    {
	      BoardCell sq = getSquare(p.row,a);
	      if (m.isSameColor(sq.piece))
	        break;
	      
	      if (m.isOpposite(sq.piece))
	      {
	        if (!isAlreadyCaptured(node, sq.position))
	        {
	          a--;
	          sq = getSquare(p.row,a);
	          if (sq != null && ((sq.piece.isEmpty()) || isAlreadyCaptured(node, sq.position)))
	            result = true;
	          break;
	        }
	      }
	    }
	    return result;
	}
	
	 /**
	  * Vertical form of canCaptureRight toward row 7; it has no parent check of its own because
	  * buildTree makes that comparison before calling it.
	  */
	 private boolean canCaptureDown(MoveNode node,BoardPosition p){
		    Piece m=this.movingSquare.piece;
		    boolean result=false;
		    for(int a=p.row+1;a<8;a++){
		    	BoardCell sq=getSquare(a,p.col);
		    	if(m.isSameColor(sq.piece))
		    		break;
		    	if(m.isOpposite(sq.piece)){
		    		if(!isAlreadyCaptured(node, sq.position)){
		    			a++;
		    			BoardCell toCheck=getSquare(a,p.col);
		    			if(toCheck!=null && (toCheck.piece.isEmpty()||isAlreadyCaptured(node, toCheck.position))){
		    				result=true;
		    			}
		    			break;
		    		}
		    	}
		    }
		    return result;
	 }
	 /**
	  * Vertical form of findRightCapture toward row 7, used for a black king's back direction.
	  */
	 private BoardCell findDownCapture(MoveNode node,BoardPosition p,List allEmpty){
		 BoardCell result=null;
		 Piece m=this.movingSquare.piece;
		 for(int a=p.row+1;a<8;a++){
			 BoardCell sq=this.getSquare(a,p.col);
			 if(m.isOpposite(sq.piece)){
				 if(!isAlreadyCaptured(node, sq.position)){
					 result=sq;
					 a++;
					 while(a<8){	
						 sq=this.getSquare(a,p.col);
						 if(sq.piece.isEmpty()||isAlreadyCaptured(node, sq.position)){
							 allEmpty.add(sq.position);
							 a++;
						 }else
							 break;
					 }
					 break;
				 }
			 }
		 }
		 return result;
	 }
	    
	 /**
	  * Plain-move squares above p, nearest first, up to the first occupied square or row 0.
	  */
	 private List collectUpEmpty(BoardPosition p){
		    List result=new ArrayList();
		    for(int a=p.row-1;a>=0;a--){
		    	BoardCell sq=this.getSquare(a,p.col);
		    	if(!sq.piece.isEmpty()){
		    		break;
		    	}
		    	result.add(sq.position);
		    }
		    return result;
	 }
	 
	 /**
	  * Vertical form of canCaptureRight toward row 0, used for a white king's back direction.
	  */
	 private boolean canCaptureUp(MoveNode node,BoardPosition p){
		    
		 Piece m=this.movingSquare.piece;
		    boolean result=false;
		    for(int a=p.row-1;a>=0;a--){
		    	BoardCell sq=getSquare(a,p.col);
		    	if(m.isSameColor(sq.piece))
		    		break;
		    	if(m.isOpposite(sq.piece)){
		    		if(!isAlreadyCaptured(node, sq.position)){
		    			a--;
		    			BoardCell toCheck=getSquare(a,p.col);
		    			if(toCheck!=null && (toCheck.piece.isEmpty() || isAlreadyCaptured(node, toCheck.position))){
		    				result=true;    				
		    			}
		    			break;
		    		}
		    	}
		    }
		    return result;
	 }
	 /**
	  * Plain-move squares below p, nearest first, up to the first occupied square or row 7.
	  */
	 private List collectDownEmpty(BoardPosition p){
		    List result=new ArrayList();
		    for(int a=p.row+1;a<8;a++){
		    	BoardCell sq=getSquare(a,p.col);
		    	if(!sq.piece.isEmpty()){
		    		break;
		    	}
		    	result.add(sq.position);
		    }
		   
		    return result;
	 }
	 /**
	  * Same scan as canCaptureUp; buildTree uses this one for a black king's forward direction.
	  */
	 private boolean canCaptureUpAlt(MoveNode node,BoardPosition p){
		    Piece m=this.movingSquare.piece;
		    boolean result=false;
		    for(int a=p.row-1;a>=0;a--){
		    	BoardCell sq=getSquare(a,p.col);
		    	if(m.isSameColor(sq.piece))
		    		break;
		    	if(m.isOpposite(sq.piece)){
		    		if(!isAlreadyCaptured(node, sq.position)){
		    			a--;
		    			BoardCell toCheck=getSquare(a,p.col);
		    			if(toCheck!=null && (toCheck.piece.isEmpty()||isAlreadyCaptured(node, toCheck.position))){
		    				result=true;
		    			}
		    			break;
		    		}
		    	}
		    }
		    
		    return result;
	 }
	 
	 /**
	  * Same scan as findDownCapture; buildTree uses it for a white king's forward direction.
	  */
	 private BoardCell findDownCaptureAlt(MoveNode node,BoardPosition p,List allEmpty){
		 BoardCell result=null;
		 Piece m=this.movingSquare.piece;
		 for(int a=p.row+1;a<8;a++){
			 BoardCell sq=this.getSquare(a,p.col);
			 if(m.isOpposite(sq.piece)){
				 if(!isAlreadyCaptured(node, sq.position)){
					 result=sq;
					 a++;
					 while(a<8){	
						 sq=this.getSquare(a,p.col);
						 if(sq.piece.isEmpty()||isAlreadyCaptured(node, sq.position)){
							 allEmpty.add(sq.position);
							 a++;
						 }else
							 break;
					 }
					 break;
				 }
			 }
		 }
		 return result;
	 }
	 
	 /**
	  * Toward row 0, same scan as findUpCapture; buildTree uses it for a black king's forward
	  * direction.
	  */
	 private BoardCell findUpCaptureAlt(MoveNode node,BoardPosition p,List allEmpty){
		 BoardCell result=null;
		 Piece m=this.movingSquare.piece;
		 for(int a=p.row-1;a>=0;a--){
			 BoardCell sq=this.getSquare(a,p.col);
			 if(m.isOpposite(sq.piece)){
				 if(!isAlreadyCaptured(node, sq.position)){
					 result=sq;
					 a--;
					 while(a>=0){	
						 sq=this.getSquare(a,p.col);
						 if(sq.piece.isEmpty()||isAlreadyCaptured(node, sq.position)){
							 allEmpty.add(sq.position);
							 a--;
						 }else
							 break;
					 }
					 break;
				 }
			 }
		 }
		 return result;
	 }
	 /**
	  * Plain-move squares right of p, nearest first, up to the first occupied square or column 7.
	  */
	 private List collectRightEmpty(BoardPosition p){
		 List result=new ArrayList();
		    for(int a=p.col+1;a<8;a++){
		    	BoardCell sq=getSquare(p.row,a);
		    	if(!sq.piece.isEmpty()){
		    		break;
		    	}
		    	result.add(sq.position);
		    }
		   
		    return result;
	 }
	 
	 /**
	  * Same scan as canCaptureDown; buildTree uses it for a white king's forward direction.
	  */
	 private boolean canCaptureDownAlt(MoveNode node,BoardPosition p){
		    Piece m=this.movingSquare.piece;
		    boolean result=false;
		    for(int a=p.row+1;a<8;a++){
		    	BoardCell sq=getSquare(a,p.col);
		    	if(m.isSameColor(sq.piece))
		    		break;
		    	if(m.isOpposite(sq.piece)){
		    		if(!isAlreadyCaptured(node, sq.position)){
		    			a++;
		    			BoardCell toCheck=getSquare(a,p.col);
		    			if(toCheck!=null && (toCheck.piece.isEmpty()||isAlreadyCaptured(node, toCheck.position))){
		    				result=true;
		    			}
		    			break;
		    		}
		    	}
		    }
		    
		    return result;
	 }
	 
	 /**
	  * Vertical form of findRightCapture toward row 0, used for a white king's back direction.
	  */
	 private BoardCell findUpCapture(MoveNode node,BoardPosition p,List allEmpty){
		 BoardCell result=null;
		 Piece m=this.movingSquare.piece;
		 for(int a=p.row-1;a>=0;a--){
			 BoardCell sq=this.getSquare(a,p.col);
			 if(m.isOpposite(sq.piece)){
				 if(!isAlreadyCaptured(node, sq.position)){
					 result=sq;
					 a--;
					 while(a>=0){	
						 sq=this.getSquare(a,p.col);
						 if(sq.piece.isEmpty()||isAlreadyCaptured(node, sq.position)){
							 allEmpty.add(sq.position);
							 a--;
						 }else
							 break;
					 }
					 break;
				 }
			 }
		 }
		 return result;
	 }
	 /**
	  * Plain-move squares left of p, nearest first, up to the first occupied square or column 0.
	  */
	 private List collectLeftEmpty(BoardPosition p){
		    List result=new ArrayList();
		    for(int a=p.col-1;a>=0;a--){
		    	BoardCell sq=this.getSquare(p.row,a);
		    	if(!sq.piece.isEmpty()){
		    		break;
		    	}
		    	result.add(sq.position);
		    }
		   
		    return result;
	 }
	 
    /**
     * Decides whether capturePos was jumped earlier on the path to currentNode. Each step looks at
     * the parent's four targets and uses only the one whose child list holds the current node's
     * position, the branch taken, returning true on a match. The walk climbs while the parent has
     * some target set. Example: root R jumps T1 leftward to C1, C1 jumps T2 forward to C2; from C2
     * it compares T2, then T1, then stops at R. The current node's own targets are never
     * consulted.
     */
    private static boolean isAlreadyCaptured(MoveNode currentNode,BoardPosition capturePos){
	    boolean alreadyCaptured = false;
	    MoveNode parentNode = currentNode;
	    while (parentNode.parent != null)
	    {
	      BoardCell temp = parentNode.parent.leftTarget;
	      bc:
	      {
	        if (temp != null && containsPosition(parentNode.parent.leftChildren, parentNode.position))//we are on the path
	        {
	          if (temp.position.equals(capturePos))
	          {
	            alreadyCaptured = true;
	            break bc;
	          }
	        }
	        temp = parentNode.parent.rightTarget;
	        if (temp != null && containsPosition(parentNode.parent.rightChildren, parentNode.position))//we are on the path
	        {
	          if (temp.position.equals(capturePos))
	          {
	            alreadyCaptured = true;
	            break bc;
	          }
	        }
	        temp = parentNode.parent.forwardTarget;
	        if (temp != null && containsPosition(parentNode.parent.forwardChildren, parentNode.position))//we are on the path
	        {
	          if (temp.position.equals(capturePos))
	          {
	            alreadyCaptured = true;
	            break bc;
	          }
	        }
	        temp = parentNode.parent.backTarget;
	        if (temp != null && containsPosition(parentNode.parent.backChildren, parentNode.position))//we are on the path
	        {
	          if (temp.position.equals(capturePos))
	          {
	            alreadyCaptured = true;
	            break bc;
	          }
	        }
	        if (parentNode.parent.leftTarget != null)
	          break bc;
	        if (parentNode.parent.rightTarget != null)
	          break bc;
	        if (parentNode.parent.forwardTarget != null)
	          break bc;
	        if (parentNode.parent.backTarget != null)
	          break bc;
	        // This plain break leaves the while loop, not just the labelled block, so a parent
	        // with no target ends the walk.
	        break;
	      }
	      parentNode = parentNode.parent;
	    }
	    return alreadyCaptured;
	  }
    
    private List collectUpEmptyAlt(BoardPosition p){
	    List result=new ArrayList();
	    for(int a=p.row-1;a>=0;a--){
	    	BoardCell sq=this.getSquare(a,p.col);
	    	if(!sq.piece.isEmpty()){
	    		break;
	    	}
	    	result.add(sq.position);
	    }
	   
	    return result;
    }

    private List collectDownEmptyAlt(BoardPosition p){
	    List result=new ArrayList();
	    for(int a=p.row+1;a<8;a++){
	    	BoardCell sq=this.getSquare(a,p.col);
	    	if(!sq.piece.isEmpty()){
	    		break;
	    	}
	    	result.add(sq.position);
	    }
	   
	    return result;
    }

   /**
    * Forward is toward row 0 for a black man and toward row 7 for a white man; any other piece
    * gets row -1, which getSquare maps to null.
    */
   private BoardPosition forwardStep(BoardPosition p) {
	    final int b = p.col;
	    int a=-1;
	    if (movingSquare.piece.isBlackMan()){
	      a = p.row-1;
	    }
	    else if (movingSquare.piece.isWhiteMan()){
	      a = p.row+1;
	    }
	    return new BoardPosition(a,b);
	}

  /**
   * Two rows forward, with the same off-board row -1 for pieces that are not men.
   */
  private BoardPosition forwardJump(BoardPosition p)
  {
    int a = -1;
    int b = p.col;
    if (movingSquare.piece.isBlackMan()){
      a = p.row-2;
    }
    else if (movingSquare.piece.isWhiteMan()){
      a = p.row+2;
    }
    return new BoardPosition(a,b);
  }

  private static BoardPosition leftStep(BoardPosition p){
    int b = p.col-1;
    return new BoardPosition(p.row,b);
  }
  
  private static BoardPosition leftJump(BoardPosition p){
    int a = p.row;
    int b = p.col-2;
    return new BoardPosition(a,b);
  }

  private static BoardPosition rightStep(BoardPosition p){
    int a = p.row;
    int b = p.col+1;
    return new BoardPosition(a,b);
  }

  private static BoardPosition rightJump(BoardPosition p)
  {
    int a = p.row;
    int b = p.col+2;
    return new BoardPosition(a,b);
  }

  /**
   * Returns null for any position off the board; the capture checks rely on this after stepping
   * past a target on the edge.
   */
  public final BoardCell getSquare(int row, int col)
  {
    if (row >= 0 && row < 8 && col >= 0 && col < 8)
    {
      return this.squares[row][col];
    }
    return null;
  }

  public final BoardCell getSquare(BoardPosition bp)
  {
    return getSquare(bp.row, bp.col);
  }

  /**
   * Divides by cellSize after removing offsetY from y, and the int cast truncates toward zero.
   * Example: cellSize 60, offsetY 100, point (130, 250) gives row 150/60 = 2 and col 2. There is
   * no range check, and a y less than one cell above the board still truncates to row 0.
   */
  public final BoardPosition toPosition(float x,float y){
	  BoardPosition result=new BoardPosition();
		int row=(int)((y-this.offsetY)/this.cellSize);
		int col=(int)(x/this.cellSize);
		result.set(row, col);
		return result;
  }

  /**
   * Fills parentNode with the moves from p and recursively with every capture continuation.
   * Captures are tried forward, left, right and back in that order; forward and back run only for
   * kings, with forward toward row 0 for black and toward row 7 for white. For each capture the
   * jumped cell becomes the node's target and one child is built per landing square. Plain moves
   * are added only if hasCapture is still false afterwards.
   */
  public final void buildTree(final BoardPosition p, MoveNode parentNode)
  {
    parentNode.position = p;
    boolean capture = false;
    Piece me=this.movingSquare.piece;
    // On a continuation node, if the parent's square and p see the same enemy in this direction,
    // the capture is refused so the chain cannot run back along the column it just crossed;
    // allEmptyMe is scratch.
    if (me.isBlackKing()){
      if (parentNode.parent!=null){
    	  List allEmptyMe=new ArrayList();
    	  BoardCell sqMe=this.findUpCaptureAlt(parentNode.parent,parentNode.parent.position,allEmptyMe);
    	  BoardCell sqOther=this.findUpCaptureAlt(parentNode, p,allEmptyMe);
    	  if(sqMe!=null && sqOther!=null){
    		  if(sqMe.position.equals(sqOther.position))
    			  capture=false;
    		  else{
    	    		capture = this.canCaptureUpAlt(parentNode, p);
    	    	
    			 }
    	  }else{
    		  capture = this.canCaptureUpAlt(parentNode, p);
    	  }
    	  
      } else{
    	  capture = this.canCaptureUpAlt(parentNode, p);
      }   
    }else if (me.isWhiteKing()){
    	if (parentNode.parent!=null){
	      	  List allEmptyMe=new ArrayList();
	      	  BoardCell sqMe=this.findDownCaptureAlt(parentNode.parent,parentNode.parent.position,allEmptyMe);
	      	  BoardCell sqOther=this.findDownCaptureAlt(parentNode, p,allEmptyMe);
	      	  if(sqMe!=null && sqOther!=null){
	      		  if(sqMe.position.equals(sqOther.position))
	      			  capture=false;
	      		  else{
	      	    		capture = this.canCaptureDownAlt(parentNode, p);
	      	    	
	      			 }
	      	  }else{
	      		  capture = this.canCaptureDownAlt(parentNode, p);
	      	  }
	      } else
	        capture = this.canCaptureDownAlt(parentNode, p);
      }
    if (capture)
    {
      this.hasCapture = true;
      List paths = new ArrayList();
      // The target is stored before the children are built because isAlreadyCaptured, in the
      // recursive calls, reads it through each child's parent link.
      if (me.isBlackKing())
        parentNode.forwardTarget = this.findUpCaptureAlt(parentNode, p, paths);
      else if (me.isWhiteKing())
        parentNode.forwardTarget = this.findDownCaptureAlt(parentNode, p, paths);
      else
        parentNode.forwardTarget = null;
      // Parent, depth and list membership are set before recursing, since the recursive checks
      // walk back up through these links.
      for (BoardPosition np:(List<BoardPosition>)paths)
      {
        MoveNode child = new MoveNode();
        child.depth = parentNode.depth+1;
        this.updateMaxDepth(child.depth);
        child.parent = parentNode;
        parentNode.forwardChildren.add(child);
        this.buildTree(np, child);
      }
    }
    capture = this.canCaptureLeft(parentNode, p);
    if (capture)
    {
      this.hasCapture = true;
      List paths = new ArrayList();

      parentNode.leftTarget = this.findLeftCapture(parentNode, p, paths);
      for (BoardPosition np:(List<BoardPosition>)paths)
      {
        MoveNode child = new MoveNode();
        child.depth = parentNode.depth+1;
        this.updateMaxDepth(child.depth);
        child.parent = parentNode;
        parentNode.leftChildren.add(child);
        this.buildTree(np, child);
      }
    }
    capture = this.canCaptureRight(parentNode, p);
    if (capture)
    {
      this.hasCapture = true;
      List paths = new ArrayList();
      parentNode.rightTarget = this.findRightCapture(parentNode, p, paths);
      for (BoardPosition np:(List<BoardPosition>) paths)
      {
        MoveNode child = new MoveNode();
        child.depth = parentNode.depth+1;
        this.updateMaxDepth(child.depth);
        child.parent = parentNode;
        parentNode.rightChildren.add(child);
        this.buildTree(np, child);
      }
    }
    // The back direction is the reverse of forward and uses the same parent comparison; a man gets
    // capture forced to false.
    if (me.isBlackKing()){
        if (parentNode.parent!=null){
      	  List allEmptyMe=new ArrayList();
      	  BoardCell sqMe=this.findDownCapture(parentNode.parent,parentNode.parent.position,allEmptyMe);
      	  BoardCell sqOther=this.findDownCapture(parentNode, p, allEmptyMe);
      	  if(sqMe!=null && sqOther!=null){
      		  if(sqMe.position.equals(sqOther.position))
      			  capture=false;
      		  else{
      	    		capture = this.canCaptureDown(parentNode, p);
      	    	
      			 }
      	  }else{
      		  capture = this.canCaptureDown(parentNode, p);
      	  }
        }else
           capture = this.canCaptureDown(parentNode, p);
        }else if (me.isWhiteKing()){
        	if (parentNode.parent!=null){
            	  List allEmptyMe=new ArrayList();
            	  BoardCell sqMe=this.findUpCapture(parentNode.parent,parentNode.parent.position,allEmptyMe);
            	  BoardCell sqOther=this.findUpCapture(parentNode, p,allEmptyMe);
            	  if(sqMe!=null && sqOther!=null){
            		  if(sqMe.position.equals(sqOther.position))
            			  capture=false;
            		  else{
            	    		capture = this.canCaptureUp(parentNode, p);
            	    	
            			 }
            	  }else{
            		  capture = this.canCaptureUp(parentNode, p);
            	  }
	          } else
	              capture = this.canCaptureUp(parentNode, p);
	      }else
        capture = false;
    if (capture)
    {
      this.hasCapture = true;
      List paths = new ArrayList();

      if (me.isBlackKing())
        parentNode.backTarget = this.findDownCapture(parentNode, p, paths);
      else if (me.isWhiteKing())
        parentNode.backTarget = this.findUpCapture(parentNode, p, paths);
      else
        parentNode.backTarget = null;
      for (BoardPosition np:(List<BoardPosition>) paths)
      {
        MoveNode child = new MoveNode();
        child.depth = parentNode.depth+1;
        this.updateMaxDepth(child.depth);
        child.parent = parentNode;
        parentNode.backChildren.add(child);
        this.buildTree(np, child);
      }
    }
    // Reached with hasCapture false only if no capture has been found in this search so far;
    // recursive calls always follow a capture, so continuation nodes never get plain moves.
    if (!this.hasCapture)
    {
      
      List poss=new ArrayList();
      if(me.isBlackKing())
    	  poss=this.collectUpEmptyAlt(p);
      else if(me.isWhiteKing())
    	  poss=this.collectDownEmptyAlt(p);
      if(poss.size()>0)
      {
	      for (BoardPosition np:(List<BoardPosition>) poss)
	      {
	        // Plain-move children are leaves: only position and depth are set, and parent stays
	        // null.
	        MoveNode child = new MoveNode();
	          parentNode.forwardChildren.add(child);
	          child.depth = parentNode.depth+1;
	          this.updateMaxDepth(child.depth);
	          child.position = np;
	      }
      }
      poss=this.collectLeftEmpty(p);
      
      if (poss.size()>0)
      {
        for (BoardPosition np:(List<BoardPosition>) poss)
        {
          MoveNode child = new MoveNode();
            parentNode.leftChildren.add(child);
            child.depth = parentNode.depth+1;
            this.updateMaxDepth(child.depth);
            child.position = np;
        }
        
      }
      
      poss=this.collectRightEmpty(p);
      if (poss.size()>0)
      {
        for (BoardPosition np:(List<BoardPosition>) poss)
        {
          MoveNode child = new MoveNode();
            parentNode.rightChildren.add(child);
            child.depth = parentNode.depth+1;
            this.updateMaxDepth(child.depth);
            child.position = np;
        }
        
      }
      
      // A man gets no vertical plain moves from buildTree.
      if(me.isBlackKing())
    	  poss=this.collectDownEmpty(p);
      else if(me.isWhiteKing())
    	  poss=this.collectUpEmpty(p);
      else
    	  poss=new ArrayList();
      
      if (poss.size()>0)
      {
        for (BoardPosition np:(List<BoardPosition>) poss)
        {
          MoveNode child = new MoveNode();
            parentNode.backChildren.add(child);
            child.depth = parentNode.depth+1;
            this.updateMaxDepth(child.depth);
            child.position = np;
        }
      }
    }
  }

  /**
   * Inverse of toPosition, giving the cell's top-left pixel corner: row 2, col 2 with cellSize 60
   * and offsetY 100 gives (120, 220).
   */
  public final Point toPoint(BoardPosition pcell){
    Point result=new Point();
    result.set(pcell.col*this.cellSize,this.offsetY+pcell.row*this.cellSize);
    return result;
  }

	/**
	 * Same tree shape as buildTree with single-square steps: a capture needs an adjacent enemy and
	 * lands exactly two squares away, so each direction yields at most one child. Jumps are tried
	 * forward, left and right, with no backward direction; one-square plain steps follow only
	 * while hasCapture is false.
	 */
	public final void buildSimpleTree(final BoardPosition p,
			MoveNode parentNode) {
		boolean capture = false;
		parentNode.position = p;
		capture = this.canJumpInDirection(parentNode, p, Direction.NEXT);

		if (capture) {
			hasCapture = true;
			// As in buildTree, the target is stored before recursion so the child's checks see it.
			parentNode.forwardTarget = this.getSquare(forwardStep(p));
			MoveNode child = new MoveNode();
			parentNode.forwardChildren.add(child);
			child.depth = parentNode.depth + 1;
			updateMaxDepth(child.depth);
			child.parent = parentNode;
			BoardPosition np = forwardJump(p);
			// a man stops on the last row instead of continuing the chain
			if ((np.row == 0) || (np.row == 7))
				child.position = np;
			else
				buildSimpleTree(np, child);
		}
		capture = this.canJumpInDirection(parentNode, p, Direction.LEFT);
		if (capture) {
			hasCapture = true;
			parentNode.leftTarget = this.getSquare(leftStep(p));
			MoveNode child = new MoveNode();
			parentNode.leftChildren.add(child);
			child.depth = parentNode.depth + 1;
			updateMaxDepth(child.depth);
			child.parent = parentNode;
			BoardPosition np = leftJump(p);
			// Sideways jumps always continue the chain, with no last-row stop.
			buildSimpleTree(np, child);
		}
		capture = this.canJumpInDirection(parentNode, p, Direction.RIGHT);
		if (capture) {
			hasCapture = true;
			parentNode.rightTarget = this.getSquare(rightStep(p));
			MoveNode child = new MoveNode();
			parentNode.rightChildren.add(child);
			child.depth = parentNode.depth + 1;
			updateMaxDepth(child.depth);
			child.parent = parentNode;
			BoardPosition np = rightJump(p);
			buildSimpleTree(np, child);
		}
		if (!hasCapture) {// we can walk
			capture = this.isNeighborEmpty(p, Direction.NEXT);
			if (capture) {
				MoveNode child = new MoveNode();
				parentNode.forwardChildren.add(child);
				child.depth = parentNode.depth + 1;
				updateMaxDepth(child.depth);
				child.position = forwardStep(p);
			}
			capture = this.isNeighborEmpty(p, Direction.LEFT);
			if (capture) {
				MoveNode child = new MoveNode();
				parentNode.leftChildren.add(child);
				child.depth = parentNode.depth + 1;
				updateMaxDepth(child.depth);
				child.position = leftStep(p);
			}
			capture = this.isNeighborEmpty(p, Direction.RIGHT);
			if (capture) {
				MoveNode child = new MoveNode();
				parentNode.rightChildren.add(child);
				child.depth = parentNode.depth + 1;
				updateMaxDepth(child.depth);
				child.position = rightStep(p);
			}
		}
	}
}
