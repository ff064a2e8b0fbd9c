/*
 * Runs a timed multiple-choice quiz over questions read from the database, showing one question at
 * a time. onCreateView loads the list, sizes two parallel arrays (picked and correct option per
 * question, -1 meaning unset), then starts the countdown and shows question 0. Each button press
 * first saves the checked option into the picked array at the current index, then moves on. On the
 * last question the button scores the quiz in a dialog instead, and the timer's finish does the
 * same. The shared index urutPertanyaan ties a saved answer to the displayed question, so it must
 * change only after aturJawaban_nya runs.
 */
package com.cyrizo.haditsarbain;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrizo.slidingmenu.model.QuizModel;

import java.util.Arrays;
import java.util.List;

public class FragmentQuiz extends Fragment{
    private TextView txt_no, txt_waktu, txt_soal;
    private RadioButton jawab_a,jawab_b,jawab_c,jawab_d; 
    private Button btnnext;
    private RadioGroup rg;
    private List<QuizModel> list;
    private CountDownTimer countDownTimer;
    //lama waktu quiz dalam milisekon
	private int detik=120*1000;
    /**
     * One slot per question holding 0 to 3 for options a to d, or -1 when nothing was picked.
     */
    int[] jawabanygdipilih = null;
    /**
     * Filled from each question's answer only when that question is first shown, so unvisited
     * questions stay -1 and never score.
     */
    int[] jawabanygbenar = null;
    boolean cekPertanyaan= false;
    int urutPertanyaan = 0;
    DBHelper db;
	@Override
	 public View onCreateView(
	            LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
	        db = new DBHelper(getActivity());
			db.openDB();
		  	txt_no= (TextView) rootView.findViewById(R.id.textViewHalaman);
		  	txt_waktu= (TextView) rootView.findViewById(R.id.textViewWaktu);
		  	txt_soal= (TextView) rootView.findViewById(R.id.textViewSoal);
		  	rg =  (RadioGroup)rootView.findViewById(R.id.radioGroup1);
		  	jawab_a = (RadioButton) rootView.findViewById(R.id.radio0);
		  	jawab_b = (RadioButton) rootView.findViewById(R.id.radio1);
		  	jawab_c = (RadioButton) rootView.findViewById(R.id.radio2);
		  	jawab_d = (RadioButton) rootView.findViewById(R.id.radio3);
		  	btnnext = (Button) rootView.findViewById(R.id.buttonNext);
			// With an empty list both arrays have length 0, and list.get(0) throws inside
			// tunjukanPertanyaan, where the catch logs it.
			list = db.getAllQuiz();
        	jawabanygdipilih = new int[list.size()];
    		Arrays.fill(jawabanygdipilih, -1);
    		jawabanygbenar = new int[list.size()];
    		Arrays.fill(jawabanygbenar, -1);
    		mulaiKuis();
		    return rootView;
	 }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The countdown must not end on a quiz that has left the screen.
		countDownTimer.cancel();
	}

    /**
     * The countdown starts before the first question is drawn.
     */
    protected void mulaiKuis() {
		setUpWaktu();
        setUpSoal();
	}
    private View.OnClickListener klikSelesai = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Saves the last question's pick before scoring. A question counts only when its
			// correct slot is set and equals the pick: correct [2,0,-1] and picked [2,1,-1] gives
			// 1.
			aturJawaban_nya();
			int jumlahJawabanYgBenar = 0;
			for (int i = 0; i < jawabanygbenar.length; i++) {
				if(jawabanygbenar[i]!=-1 && jawabanygbenar[i] == jawabanygdipilih[i]){
					++jumlahJawabanYgBenar;
				}
			}
			AlertDialog tampilKotakAlert = new AlertDialog.Builder(getActivity()).create();
			tampilKotakAlert.setTitle("Nilai");
			tampilKotakAlert.setMessage("Benar " + jumlahJawabanYgBenar+" dari " + list.size() + " soal");
			tampilKotakAlert.setButton(DialogInterface.BUTTON_NEUTRAL,"Lagi", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) {
					// Restarts from question 0 with picks kept, so earlier answers reappear
					// checked; the timer is not started again.
					cekPertanyaan= true;
					urutPertanyaan = 0;
	                tunjukanPertanyaan(0, cekPertanyaan);
				}
			});
			tampilKotakAlert.setButton(DialogInterface.BUTTON_NEGATIVE,"Keluar", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) {
					cekPertanyaan= false;
					MainActivity mainAct = (MainActivity) getActivity();
					// Leaves the quiz through the activity's view index 2.
					mainAct.displayView(2);
				}
			});
			tampilKotakAlert.show();
		}
	};
	private View.OnClickListener klikBerikut = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Save before incrementing; the other order would store the pick under the next
			// question.
			aturJawaban_nya();
			urutPertanyaan++;
			// Clamps to the last index: with 5 questions, index 5 becomes 4.
			if(urutPertanyaan >=list.size()){
				urutPertanyaan=list.size()-1;
			}
            tunjukanPertanyaan(urutPertanyaan, cekPertanyaan);
		}
	};
	private void setUpSoal() {
		tunjukanPertanyaan(0,this.cekPertanyaan);
	}
    private void tunjukanPertanyaan(int urutan_soal, boolean review) {
    	try {
    		// Clears the previous question's check before the saved pick for this question is
    		// restored below.
    		rg.clearCheck();
    		QuizModel soal = list.get(urutan_soal);
	        String pertanyaan =soal.getSoal();
            // Written only once per question, on its first display.
            if(jawabanygbenar[urutan_soal] == -1){
                jawabanygbenar[urutan_soal] = soal.getJawaban_benar();
            }
	        txt_soal.setText(pertanyaan.toCharArray(), 0, pertanyaan.length());
	        rg.check(-1);
	        String jwb_a =soal.getJawaban_a();
	        jawab_a.setText(jwb_a.toCharArray(), 0, jwb_a.length());
	        String jwb_b =soal.getJawaban_b();
	        jawab_b.setText(jwb_b.toCharArray(), 0, jwb_b.length());
	        String jwb_c =soal.getJawaban_c();
	        jawab_c.setText(jwb_c.toCharArray(), 0, jwb_c.length());
	        String jwb_d =soal.getJawaban_d();
	        jawab_d.setText(jwb_d.toCharArray(), 0, jwb_d.length());
            Log.d("", ""+jawabanygdipilih[urutan_soal]);
            // Maps the saved 0 to 3 onto the four radio ids; -1 matches none, leaving the group
            // empty.
            if(jawabanygdipilih[urutan_soal] ==0)
	        	rg.check(R.id.radio0);
	        if(jawabanygdipilih[urutan_soal] ==1)
	        	rg.check(R.id.radio1);
	        if(jawabanygdipilih[urutan_soal] ==2)
	        	rg.check(R.id.radio2);
	        if(jawabanygdipilih[urutan_soal] ==3)
	        	rg.check(R.id.radio3);

	        // The label reads urutPertanyaan, not urutan_soal, so callers set the field to the
	        // shown index first.
	        pasangLabelDanNomorUrut();

	        // The same button switches between advancing and scoring, depending on whether this is
	        // the last question.
	        if(urutan_soal < list.size()-1){
	        	btnnext.setText("Lanjut");
	        	btnnext.setOnClickListener(klikBerikut);
	        }else if(urutan_soal == list.size()-1){
	        	btnnext.setText("Lihat Nilai");
	        	btnnext.setOnClickListener(klikSelesai);
	        }
	    	
		} catch (Exception e) {
			Log.e(getClass().toString(), e.getMessage(), e.getCause());
		}
	}
    
  	private void setUpWaktu() {
		countDownTimer = new CountDownTimer(detik, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division rounds down: 119000 ms shows 1 minute, 59000 ms shows 0.
				txt_waktu.setText("Sisa waktu: "+(millisUntilFinished/60000)+" menit");
			}

			@Override
			public void onFinish() {
				txt_waktu.setText("Sisa waktu: 0 menit");
				Toast.makeText(getActivity(), "Waktu Habis", Toast.LENGTH_SHORT).show();
				// Time running out scores exactly like the finish button, after saving the pick on
				// the question on screen.
				aturJawaban_nya();
				int jumlahJawabanYgBenar = 0;
				for (int i = 0; i < jawabanygbenar.length; i++) {
					if(jawabanygbenar[i]!=-1 && jawabanygbenar[i] == jawabanygdipilih[i]){
						++jumlahJawabanYgBenar;
					}
				}
				AlertDialog tampilKotakAlert = new AlertDialog.Builder(getActivity()).create();
				tampilKotakAlert.setTitle("Nilai");
				tampilKotakAlert.setMessage("Benar " + jumlahJawabanYgBenar+" dari " + list.size() + " soal");
				tampilKotakAlert.setButton(DialogInterface.BUTTON_NEUTRAL,"Lagi", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						rg.clearCheck();
						cekPertanyaan= true;
						urutPertanyaan = 0;
		                tunjukanPertanyaan(0, cekPertanyaan);
					}
				});
				tampilKotakAlert.setButton(DialogInterface.BUTTON_NEGATIVE,"Keluar", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						cekPertanyaan= false;
						MainActivity mainAct = (MainActivity) getActivity();
						// This exit goes to view index 1.
						mainAct.displayView(1);
					}
				});
				tampilKotakAlert.show();
			}
		};
		countDownTimer.start();
	}
  	/**
  	 * At most one option is checked in the group. If none is, the slot keeps its earlier pick or
  	 * -1.
  	 */
  	private void aturJawaban_nya(){
		if (jawab_a.isChecked()) {
			jawabanygdipilih[urutPertanyaan]=0;
		}
		if (this.jawab_b.isChecked()) {
			jawabanygdipilih[this.urutPertanyaan]=1;
		}

		if (this.jawab_c.isChecked()) {
			jawabanygdipilih[this.urutPertanyaan]=2;
		}

		if (this.jawab_d.isChecked()) {
			jawabanygdipilih[this.urutPertanyaan]=3;
		}
        Log.d("", Arrays.toString(this.jawabanygdipilih));
        Log.d("", Arrays.toString(this.jawabanygbenar));
	}
	private void pasangLabelDanNomorUrut() {
		// For example, index 2 of 10 questions reads "Soal ke-3 dari 10".
		this.txt_no.setText("Soal ke-" + (this.urutPertanyaan + 1) + " dari " + this.list.size());
	}
}
