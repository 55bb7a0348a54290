/*
 * Migrates the app's SQLite schema forward through cascading blocks: version 1 gains extra
 * columns, version 2 drops a set of tables, and versions 3 and 4 gain further columns. Each block
 * bumps oldVersion so the next block runs in the same call, and each ALTER sits in its own try so
 * one failing column never stops the others. A file at version 5 matches no block and is left as
 * it is, and downgrades are ignored.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb.DbUpdateListener;

class DbUpgradeListener implements DbUpdateListener {

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		if(oldVersion == 1){
			try{
				// Columns are added without a type, which SQLite accepts; an ALTER that fails, for
				// instance because the column already exists, is ignored.
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacherInfo ADD COLUMN detailType");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacherInfo ADD COLUMN createTime");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacherInfo ADD COLUMN isUpdate");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacherInfo ADD COLUMN isCancel");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacherInfo ADD COLUMN isPay");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousZhiJin ADD COLUMN teacherPic");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousZhiJin ADD COLUMN create_user");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_User ADD COLUMN isThirdUser");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_User ADD COLUMN isThirdUser");
			}catch (Exception e) {
			}			
			
			// Hand off to the version 2 block below, so a version 1 file also goes through the
			// drops and later columns.
			oldVersion = 2;
		}
		
		if(oldVersion == 2){
			// All drops share one try; a missing table is skipped by IF EXISTS, so the later drops still run.
			try{
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_FamousTeacherInfo");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_FamousZhiJin");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_FamousVideo");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_GoodQues");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_FamousTiJi");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_FamousStudent");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_FamousTeacherAssistant");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_GoodSubQues");
				db.execSQL("DROP TABLE IF EXISTS com_melnoro_msct_famousteachertitle_bean_CommentPhone");
			}
			catch (Exception e) {
			}
			
			// Continue into the column additions shared by versions 3 and 4.
			oldVersion = 3;
		}
		
		// Versions 3 and 4 get the same columns; an ALTER that finds its column already present
		// fails and is skipped.
		if(oldVersion == 3 || oldVersion == 4){
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_User ADD COLUMN currentEdu");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_User ADD COLUMN education");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_UserHabit ADD COLUMN provinceId");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_UserHabit ADD COLUMN provinceName");
			}catch (Exception e) {
			}

			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacher ADD COLUMN education");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_UserHabit ADD COLUMN cityId");
			}catch (Exception e) {
			}
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_UserHabit ADD COLUMN cityName");
			}catch (Exception e) {
			}
			
			try{
				// On an upgrade from 1 or 2 the FamousVideo table was dropped above, so these
				// ALTERs fail and are skipped.
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousVideo ADD COLUMN hasPay");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousVideo ADD COLUMN endPlayTime");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousVideo ADD COLUMN payTime");
			}catch (Exception e) {
			}

			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousVideo ADD COLUMN famousteacher");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousVideo ADD COLUMN vedio_pic");
			}catch (Exception e) {
			}
			
			try{
				db.execSQL("ALTER TABLE com_melnoro_msct_famousteachertitle_bean_FamousTeacher ADD COLUMN endPlayTime");
			}catch (Exception e) {
			}
		}
	}

	/**
	 * Downgrades leave the schema untouched.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
